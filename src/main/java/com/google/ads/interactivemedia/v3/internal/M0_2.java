package com.google.ads.interactivemedia.v3.internal;

/** The shrinker's data-class hash step: the hash so far plus the field's hash, times the factor. */
public final class M0_2 {
    private M0_2() {
    }

    public static int g(String value, int hash, int factor) { return (hash + value.hashCode()) * factor; }

    public static int x(int value, int hash, int factor) { return (hash + Integer.hashCode(value)) * factor; }
}
