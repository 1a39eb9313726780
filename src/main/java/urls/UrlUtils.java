package urls;

import android.net.Uri;

/** Which pages the app's web screens may open. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** Web pages only: http or https with a host (no file:, javascript: or intent: links). */
    public static boolean isAllowedUri(Uri uri) {
        String scheme = uri.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) && uri.getHost() != null;
    }
}
