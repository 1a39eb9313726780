package errors;

/** Kotlin's NoWhenBranchMatchedException under the name the push service throws; the int is the shrinker's. */
public final class UnmatchedBranchException extends kotlin.NoWhenBranchMatchedException {
    public UnmatchedBranchException(int kind) {
        super();
    }
}
