/*
 * Forwards an uncaught exception to the platform's uncaught-exception pre-handler, but only on API
 * levels 26 and 27. It finds the static Thread.getUncaughtExceptionPreHandler method by reflection
 * once and caches the result. On any other API level, or when no handler is found, the method
 * returns without doing anything.
 */
package crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import context.ContextElement;
import handlers.ExceptionHandlerElement;
import handlers.ExceptionHandlerKey;

public final class PreHandlerUncaughtHandler extends ContextElement implements ExceptionHandlerElement {

    // Cached Thread.getUncaughtExceptionPreHandler method; holds "this" until the lookup has run
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    @Override
    public final void uncaughtException(Throwable exception) throws  IllegalAccessException, InvocationTargetException {
        Method method;
        int sdkInt = Build.VERSION.SDK_INT;
        // The range is 26 inclusive to 28 exclusive, so only API 26 and 27 take this path.
        if (26 <= sdkInt && sdkInt < 28) {
            Object _ph = _preHandler;
            // A cached null means an earlier lookup failed, so reflection is not tried again. Only
            // the initial "this" marker triggers a lookup.
            if (_ph != this) {
                method = (Method)_ph;
            }
            else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    boolean isPublic = Modifier.isPublic(method.getModifiers());
                    // invoke(null) below needs a static method, so a non-public or non-static
                    // match is treated as not found.
                    if (!isPublic || !Modifier.isStatic(method.getModifiers()))
                        method = null;
                }   catch (Throwable ex) {
                    method = null;
                }

                Method it = method;
                method = it;
                _preHandler = it;
            }

            Object preHandler;
            if (method != null)
                preHandler = method.invoke(null);
            else
                preHandler = null;

            Thread.UncaughtExceptionHandler ph = null;
            // instanceof is false for null, so both a null method and a null pre-handler fall
            // through to a plain return.
            if (preHandler instanceof Thread.UncaughtExceptionHandler)
                ph = (Thread.UncaughtExceptionHandler) preHandler;
            if (ph != null) {
                ph.uncaughtException(Thread.currentThread(), exception);
                return;
            }
        }
    }
}
