package observers;

import io.reactivex.functions.Consumer;

/** The lambda observer of a Single (success and error consumers) under the name settings uses. */
public final class CallbackSingleObserver<T> extends CallbackObserver<T> {
    public CallbackSingleObserver(Consumer<? super T> onSuccess, int selector, Consumer<? super Throwable> onError) {
        super(onSuccess, selector, onError);
    }
}
