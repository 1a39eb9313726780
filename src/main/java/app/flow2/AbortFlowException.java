/*
 * Cancellation exception that keeps the object it was built with in a transient field; it
 * overrides stack filling to store an empty trace, so no frames are captured when it is created.
 */
package app.flow2;

import B5.h_2;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient h_2 cause;

    public AbortFlowException(h_2 collector) {
        super("Flow was aborted, no more elements needed");
        this.cause = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
