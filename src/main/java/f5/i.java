package f5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under the shrunk name the code extends: j is create, m is invokeSuspend,
 * f is invoke (a Function2 of the receiver and the continuation).
 */
public abstract class i extends SuspendLambda {
    public i(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation j(Continuation completion, Object value);

    public abstract Object m(Object result);

    public abstract Object f(Object receiver, Object completion);

    @Override public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) { return j(completion, value); }
    @Override public Object invokeSuspend(Object result) { return m(result); }
    public Object invoke(Object receiver, Object completion) { return f(receiver, completion); }
}
