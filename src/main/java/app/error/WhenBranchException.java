package app.error;

/** Kotlin's NoWhenBranchMatchedException, thrown where a when over a closed set matched nothing. */
public final class WhenBranchException extends kotlin.NoWhenBranchMatchedException {
    public WhenBranchException(int unused) {
        super();
    }
}
