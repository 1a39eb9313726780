/*
 * Function object applied to throwables whose behaviour depends on kind: 0 tests whether the
 * argument is a v_2, any other kind returns the throwable's cause.
 */
package app.episode.load;

import B0.v_2;

import n5.Function1;

import o5.Intrinsics;
import o5.Lambda;

/**
 * Maps a throwable: either tests its type or returns its cause.
 */
public final class ThrowableMapper extends Lambda implements Function1 {
    public final int kind;

    public ThrowableMapper(final int arity, final int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (kind) {
            case 0:
                // Returns a boxed Boolean; a null argument yields false.
                return p1 instanceof v_2;
            default:
                {
                    Throwable throwable = (Throwable) p1;
                    Intrinsics.checkNotNullParameter(throwable, "it");
                    // Returns null when the throwable has no cause.
                    return throwable.getCause();
                }
        }
    }

    /**
     * Both shared instances take one argument, hence arity 1.
     */
    public static final ThrowableMapper INSTANCE_CHECK = new ThrowableMapper(1, 0);
    public static final ThrowableMapper CAUSE_GETTER = new ThrowableMapper(1, 1);
}
