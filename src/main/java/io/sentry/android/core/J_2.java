package io.sentry.android.core;

import android.util.Log;

/** The shrinker's logging helper under the name the code calls: q(tag, message) logs a warning. */
public final class J_2 {
    private J_2() {
    }

    public static void q(String tag, String message) { Log.w(tag, message); }
}
