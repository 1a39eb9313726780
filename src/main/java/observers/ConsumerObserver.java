package observers;

import io.reactivex.functions.Consumer;

/** The lambda observer of a Single, under the name the registration screens use. */
public final class ConsumerObserver<T> extends CallbackObserver<T> {
    public ConsumerObserver(Consumer<? super T> onSuccess, int selector, Consumer<? super Throwable> onError) {
        super(onSuccess, selector, onError);
    }
}
