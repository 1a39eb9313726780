/*
 * Reads the "files" extra as an ArrayList; callers must run on API 33 or later, and get null when
 * the extra is absent.
 */
package io.sentry.android.core;

import android.content.Intent;

import java.util.ArrayList;

/** The shrinker's helper: Intent.getSerializableExtra("files", ArrayList.class) (API 33). */
public final class H_2 {
    private H_2() {
    }

    public static Object f(Intent intent) {
        return intent.getSerializableExtra("files", ArrayList.class);
    }
}
