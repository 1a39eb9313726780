package bindings;

import io.reactivex.functions.Consumer;

/** The compiler's lambdas of the IPTV player: hand a result or error to the wrapped consumer. */
public final class TaggedConsumer implements Consumer<Object> {
    private final Consumer<Object> target;

    public TaggedConsumer(int selector, Consumer target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) throws Exception {
        target.accept(value);
    }
}
