package app.billing;

import dagger.hilt.internal.Preconditions;

/** Hilt's Preconditions under the name the fragment bases call. */
public final class FragmentPreconditions {
    private FragmentPreconditions() {
    }

    public static void checkState(boolean expression, String message) { Preconditions.checkState(expression, message); }
}
