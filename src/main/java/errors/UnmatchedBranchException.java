package errors;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's NoWhenBranchMatchedException under the name the code throws; the int is the shrinker's. */
public final class UnmatchedBranchException extends NoWhenBranchMatchedException {
    public UnmatchedBranchException(int site) {
    }
}
