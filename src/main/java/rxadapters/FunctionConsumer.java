package rxadapters;

import io.reactivex.functions.Consumer;

/** An RxJava Consumer that hands the value to a screen's callback; the int is the shrinker's selector. */
public final class FunctionConsumer implements Consumer<Object> {
    private final Consumer<Object> callback;

    @SuppressWarnings("unchecked")
    public FunctionConsumer(int selector, Consumer<?> callback) {
        this.callback = (Consumer<Object>) callback;
    }

    @Override
    public void accept(Object value) throws Exception {
        callback.accept(value);
    }
}
