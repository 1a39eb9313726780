package com.bumptech.glide;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

/**
 * AppCompat's ActionBar under the shrunk name the phone screens use (BaseActivity.s()), with the
 * shrinker's static helper merged in.
 */
public final class c_2 {
    private final ActionBar actionBar;

    public c_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void D(boolean enabled) { actionBar.setDisplayHomeAsUpEnabled(enabled); }

    public void E() { actionBar.show(); }

    public void H(CharSequence title) { actionBar.setTitle(title); }

    /** The bundle's value under the key as text (a push message sends ids as text or numbers). */
    public static String a(String key, Bundle bundle) {
        Object value = bundle.get(key);
        return value != null ? value.toString() : null;
    }

    /**
     * The picture shown for a payment system of the given type while its icon loads or when it
     * fails; the app ships no per-type art, so 0: none.
     */
    public static int r(String type) { return 0; }
}
