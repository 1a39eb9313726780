package auth;

import android.net.Uri;

/** Reads the sign-in code from a link of the TV's QR code (its "auth_code" parameter). */
public final class AuthLinkParser {
    private AuthLinkParser() {
    }

    public static String extractCode(String url) {
        String code = Uri.parse(url).getQueryParameter("auth_code");
        return code == null || code.isEmpty() ? null : code;
    }
}
