package Z4;

/** Kotlin's Unit under the shrunk name the code returns: a is Unit.INSTANCE. */
public final class u_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private u_2() {
    }
}
