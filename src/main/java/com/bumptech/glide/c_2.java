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

    /** setHomeButtonEnabled(true) (the shrinker dropped the constant argument). */
    public void F() { actionBar.setHomeButtonEnabled(true); }

    /** The bundle's value under the key as text (a push message sends ids as text or numbers). */
    public static String a(String key, Bundle bundle) {
        Object value = bundle.get(key);
        return value != null ? value.toString() : null;
    }

    /** Kotlin's toList: a copy of the files. */
    public static java.util.List K(java.util.List list) {
        return new java.util.ArrayList(list);
    }

    /** The file of that id among the files, or the first file when no id is asked for. */
    public static uz.nirvanatv.base.api.model.MediaFile A(Integer fileId, java.util.List files) {
        for (Object file : files) {
            if (fileId == null || ((uz.nirvanatv.base.api.model.MediaFile) file).getId() == fileId) {
                return (uz.nirvanatv.base.api.model.MediaFile) file;
            }
        }
        return null;
    }

    /** Kotlin's Char.isWhitespace(). */
    public static boolean q(char c) { return kotlin.text.CharsKt.isWhitespace(c); }

    /** Kotlin's Char.equals(other, ignoreCase). */
    public static boolean k(char c, char other, boolean ignoreCase) { return kotlin.text.CharsKt.equals(c, other, ignoreCase); }
}
