/*
 * Invokes by reflection each public one-argument method of owner named name on receiver, then
 * returns Unit; the constructor keeps only these three values.
 */
package common;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kotlin's bound method reference of one argument: calls the named method of the receiver. */
public final class MethodReference implements Function1<Object, Unit> {
    private final Object receiver;
    private final Class<?> owner;
    private final String name;

    public MethodReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int unused, int selector) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Unit invoke(Object value) {
        // getMethods includes inherited public methods; with no match nothing runs.
        for (Method m : owner.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1) {
                try {
                    m.invoke(receiver, value);
                } catch (ReflectiveOperationException e) {
                    // Reflection failures, including the method's own exception wrapped as
                    // InvocationTargetException, become IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
