package D2;

import dagger.hilt.internal.Preconditions;

/** Hilt's Preconditions under the shrunk name the code calls. */
public final class I_2 {
    private I_2() {
    }

    public static void f(boolean expression, String message) { Preconditions.checkState(expression, message); }
}
