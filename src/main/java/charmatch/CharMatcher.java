/*
 * Root of the matcher hierarchy: subclasses define matches, of picks the cheapest concrete matcher
 * for a token, and escape renders chars for toString output.
 */
package charmatch;

public abstract class CharMatcher implements CharPredicate {
    public abstract boolean matches(char c);

    public static String escape(char c) {
        char[] buf = new char[6];
        buf[0] = '\\';
        buf[1] = 'u';
        for (int i = 0; i < 4; i++) {
            buf[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        return String.copyValueOf(buf);
    }

    public static CharMatcher of(String token) {
        // Empty, one-char and two-char tokens get dedicated matchers, the single char as a mode-0
        // equality test; longer tokens go to the sorted-array set.
        switch (token.length()) {
            case 0:
                return NoneMatcher.INSTANCE;
            case 1:
                char c = token.charAt(0);
                return new SingleCharMatcher(c, 0);
            case 2:
                char first = token.charAt(0);
                char second = token.charAt(1);
                return new PairCharMatcher(first, second);
            default:
                return new CharSetMatcher(token);
        }
    }

    public CharMatcher negate2() {
        return new CharSetMatcher(this);
    }
}
