package D0;

/** Kotlin's NoWhenBranchMatchedException under the shrunk name the code throws when a when over an enum matches no branch. */
public final class Q_2 extends kotlin.NoWhenBranchMatchedException {
    public Q_2(int unused) {
    }
}
