package outcome;

/** Kotlin's Result.Failure under the name the code uses: the value of a failed runCatching. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
