package app.util;

/** The shrinker's string-building helper: appends a value and a suffix, then builds. */
public final class Hashing {
    private Hashing() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
