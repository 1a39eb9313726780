package p1;

/** A shrinker-merged helper; the network code calls its header-value cleaner. */
public final class f_2 {
    private f_2() {
    }

    /**
     * A value fit for an HTTP header: characters outside printable ASCII are dropped, and a null or
     * blank result gives the fallback.
     */
    public static String j(String value, String fallback) {
        if (value == null) return fallback;
        StringBuilder clean = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c >= 0x20 && c < 0x7f) clean.append(c);
        }
        String result = clean.toString().trim();
        return result.isEmpty() ? fallback : result;
    }
}
