/*
 * Tests one char for equality in mode 0 and for inequality in any other mode; negation and
 * toString both follow the mode.
 */
package charmatch;

public final class SingleCharMatcher extends BaseCharMatcher {
    public final char value;
    public final int mode;

    public SingleCharMatcher(char value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean matches(char c) {
        switch (this.mode) {
            case 0:
                return c == this.value;
            default:
                return c != this.value;
        }
    }

    @Override
    public final CharMatcher negate2() {
        switch (this.mode) {
            case 0:
                // Negation builds a new matcher with the opposite mode instead of wrapping, so
                // negating a mode-0 matcher twice gives an equality test on the same char again.
                return new SingleCharMatcher(this.value, 1);
            default:
                return new SingleCharMatcher(this.value, 0);
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "CharMatcher.is('" + CharMatcher.escape(this.value) + "')";
            default:
                return "CharMatcher.isNot('" + CharMatcher.escape(this.value) + "')";
        }
    }
}
