/*
 * Context wrapper that keeps a Throwable next to another context. Each of its four methods, C, I,
 * n and r, forwards its arguments unchanged to the wrapped delegate and returns that result, so
 * the stored cause is only carried in the field.
 */
package app.flow2;

import d5.g_2;
import d5.h_2;
import d5.i;

import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements i {
    public final Throwable cause;
    public final i delegate;

    public ExceptionContext(i coroutineContext, Throwable th) {
        this.cause = th;
        this.delegate = coroutineContext;
    }

    @Override
    public final Object C(Object obj, Function2 function2) {
        return this.delegate.C(obj, function2);
    }

    @Override
    public final i I(h_2 key) {
        return this.delegate.I(key);
    }

    @Override
    public final g_2 n(h_2 key) {
        return this.delegate.n(key);
    }

    @Override
    public final i r(i coroutineContext) {
        return this.delegate.r(coroutineContext);
    }
}
