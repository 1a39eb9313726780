package observers;

import io.reactivex.functions.Consumer;

/** The lambda observer of a Single (success, selector, error) under the player screens' name. */
public final class CallbackSubscriber<T> extends CallbackObserver<T> {
    public CallbackSubscriber(Consumer<? super T> onSuccess, int selector, Consumer<? super Throwable> onError) {
        super(onSuccess, selector, onError);
    }
}
