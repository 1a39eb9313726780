package player;

import io.reactivex.functions.Consumer;

/** The compiler's lambdas of the player screens: hand a result or error to the wrapped consumer. */
public final class ActionWrapper implements Consumer<Object> {
    private final Consumer<Object> target;

    public ActionWrapper(int selector, Consumer target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) throws Exception {
        target.accept(value);
    }
}
