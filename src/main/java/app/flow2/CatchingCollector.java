/*
 * Subclass of s_2 whose q override returns whatever m returns for the same throwable; the
 * constructor passes both arguments straight to the superclass.
 */
package app.flow2;

import D5.s_2;

import d5.d_2;
import d5.i;

public final class CatchingCollector extends s_2 {
    @Override
    public final boolean q(Throwable th) {
        return m(th);
    }

    public CatchingCollector(d_2 continuation, i coroutineContext) {
        super(continuation, coroutineContext);
    }
}
