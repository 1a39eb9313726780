package profile;

import auth.AuthLinkParser;

/** The sign-in code of a TV's QR link, under the name AuthQRCodeActivity uses. */
public final class AuthCodeParser {
    private AuthCodeParser() {
    }

    public static String parse(String url) {
        return AuthLinkParser.extractCode(url);
    }
}
