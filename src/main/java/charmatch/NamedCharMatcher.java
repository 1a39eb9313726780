/*
 * Matcher whose toString returns the fixed text given at construction; subclasses supply matches.
 */
package charmatch;

public abstract class NamedCharMatcher extends BaseCharMatcher {
    public final String text;

    public NamedCharMatcher(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
