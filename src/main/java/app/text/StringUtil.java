package app.text;

/** The shrinker's string-building helper: appends a number and a suffix, then builds. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
