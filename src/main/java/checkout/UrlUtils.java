package checkout;

import android.net.Uri;

import core.SpeedTestEngine;

import java.util.Locale;
import java.util.Objects;

import uz.nirvanatv.app.util.AllplayWebView;

/**
 * Which pages the checkout web view (AllplayWebView) may open: https pages of its trusted hosts,
 * and the app's own server (the API's base URL, which a setting may point elsewhere).
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isAllowedUri(Uri uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        Uri own = Uri.parse(SpeedTestEngine.getBaseUrl());
        if (host.equalsIgnoreCase(own.getHost()) && uri.getPort() == own.getPort()
                && Objects.equals(uri.getScheme(), own.getScheme())) {
            return true;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) && AllplayWebView.trustedHosts.contains(host.toLowerCase(Locale.ROOT));
    }
}
