package push;

/** A push that opens the main screen with its title and body. */
public final class GenericTarget {
    public static final GenericTarget INSTANCE = new GenericTarget();

    private GenericTarget() {
    }
}
