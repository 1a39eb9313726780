package outcome;

/** Kotlin's Result.exceptionOrNull on a result value (a Failure or the value itself). */
public final class Outcomes {
    private Outcomes() {
    }

    public static Throwable exceptionOf(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
