package httputil;

import java.util.Locale;

/** OkHttp's internal helpers under the name the support chat calls. */
public final class HttpChecks {
    private HttpChecks() {
    }

    /** String.format in Locale.US. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** Offset and count lie inside an array of that size. */
    public static void checkRange(long arraySize, long offset, long count) {
        if ((offset | count) < 0 || offset > arraySize || arraySize - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
}
