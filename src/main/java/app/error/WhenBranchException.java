package app.error;

/** Kotlin's NoWhenBranchMatchedException under the name the code throws when a value matches no branch. */
public final class WhenBranchException extends kotlin.NoWhenBranchMatchedException {
    public WhenBranchException(int kind) {
        super();
    }
}
