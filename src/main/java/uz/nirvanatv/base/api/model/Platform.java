package uz.nirvanatv.base.api.model;

import P5.b_2;

import io.sentry.config.a_2;

public enum Platform {
    @b_2("default")
    DEFAULT("default"),
    @b_2("google")
    GOOGLE("google"),
    @b_2("mobi")
    MOBI("mobi");

    /**
     * Built once at class load from values(). Every getEntries call returns this same instance.
     */
    private static final p7.a_2 entries = a_2.e(values());
    private final String value;

    Platform(String value) {
        this.value = value;
    }

    public static p7.a_2 getEntries() {
        return entries;
    }

    public final String getValue() {
        return value;
    }
}
