package io.sentry.config;

import android.content.Context;

/** Hilt's FragmentGetContextFix.isFragmentGetContextFixDisabled under the shrunk name the code calls: the app does not disable the fix. */
public final class a {
    private a() {
    }

    public static boolean w(Context context) { return false; }
}
