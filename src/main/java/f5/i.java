package f5;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's SuspendLambda under the shrunk name the coroutine bodies extend, with its members under
 * the code's names: j creates a fresh body for a completion, m is invokeSuspend, f is invoke. It
 * is a ContinuationImpl, so the coroutine builders start it through create().
 */
public abstract class i extends kotlin.coroutines.jvm.internal.ContinuationImpl implements d5.d_2 {
    public final int arity;

    public i(int arity, d5.d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract d5.d_2 j(d5.d_2 completion, Object value);

    public abstract Object f(Object value, Object completion);

    public abstract Object m(Object result);

    @Override
    public Continuation create(Object value, Continuation completion) { return j(d5.d_2.of(completion), value); }

    @Override
    protected Object invokeSuspend(Object result) { return m(result); }

    public Object invoke(Object value, Object completion) { return f(value, d5.d_2.of((Continuation) completion)); }
}
