/*
 * Holds in one data field either a sorted char array (mode 0) or a wrapped matcher to invert (mode
 * 1). The constructor used fixes the mode, and matches, negate2 and toString branch on it.
 */
package charmatch;

import java.util.Arrays;

public class CharSetMatcher extends CharMatcher {
    public final Object data;
    public final int mode;

    public CharSetMatcher(String chars) {
        this.mode = 0;
        this.data = chars.toString().toCharArray();
        // Sorting is required because matches uses binary search; duplicate chars stay in the
        // array but still find a hit.
        Arrays.sort((char[]) this.data);
    }

    @Override
    public final boolean matches(char c) {
        int mode = this.mode;
        Object data = this.data;
        switch (mode) {
            case 0:
                return Arrays.binarySearch((char[]) data, c) >= 0;
            default:
                // Any mode other than 0 inverts the wrapped matcher's answer.
                return !((CharMatcher) data).matches(c);
        }
    }

    @Override
    public CharMatcher negate2() {
        switch (mode) {
            case 1:
                // Negating an inversion returns the wrapped matcher itself instead of stacking
                // another wrapper.
                return (CharMatcher) data;
            default:
                return super.negate2();
        }
    }

    public CharSetMatcher(CharMatcher matcher) {
        this.mode = 1;
        if (matcher == null) throw new NullPointerException();
        this.data = matcher;
    }

    @Override
    public final boolean apply(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return matches(((Character) obj).charValue());
            default:
                return matches(((Character) obj).charValue());
        }
    }

    @Override
    public final String toString() {
        int mode = this.mode;
        Object data = this.data;
        switch (mode) {
            case 0:
                StringBuilder sb = new StringBuilder("CharMatcher.anyOf(\"");
                for (char c : (char[]) data) {
                    sb.append(CharMatcher.escape(c));
                }
                sb.append("\")");
                return sb.toString();
            default:
                return data + ".negate()";
        }
    }
}
