package com.google.ads.interactivemedia.v3.internal;

/** The shrinker's data-class hashCode helpers: g adds a string's hash, x an int's, each then times the multiplier. */
public final class M0_2 {
    private M0_2() {
    }

    public static int g(String value, int accumulated, int multiplier) { return (accumulated + value.hashCode()) * multiplier; }

    public static int x(int value, int accumulated, int multiplier) { return (accumulated + Integer.hashCode(value)) * multiplier; }
}
