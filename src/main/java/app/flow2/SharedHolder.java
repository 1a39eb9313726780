/*
 * Exposes the DefaultScope singleton in a static field, after passing it to o5.s_2.a with 3 when
 * the class initialises.
 */
package app.flow2;

import o5.s_2;

public abstract class SharedHolder {
    public static final DefaultScope DEFAULT_SCOPE;

    static {
        DefaultScope defaultScope = DefaultScope.INSTANCE;
        s_2.a(3, defaultScope);
        DEFAULT_SCOPE = defaultScope;
    }
}
