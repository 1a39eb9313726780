package sinks;

import io.reactivex.functions.Consumer;

/** The compiler's empty lambdas of the movie player: a progress save's answer or error is not acted on. */
public final class ActionSink implements Consumer<Object> {
    public ActionSink(int selector) {
    }

    @Override
    public void accept(Object value) {
    }
}
