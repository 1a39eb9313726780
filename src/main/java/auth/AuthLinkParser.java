package auth;

import android.net.Uri;

import java.util.List;

/** Reads the sign-in code from the link of a TV's QR code: the path segment after "qr". */
public final class AuthLinkParser {
    private AuthLinkParser() {
    }

    public static String extractCode(String url) {
        List<String> segments = Uri.parse(url).getPathSegments();
        int index = segments.indexOf("qr");
        return index >= 0 && index + 1 < segments.size() ? segments.get(index + 1) : null;
    }
}
