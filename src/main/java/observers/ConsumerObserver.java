package observers;

import io.reactivex.functions.Consumer;

/** The lambda observer of a Single (or of an Observable: one consumer), under the name the registration screens and the like box use. */
public final class ConsumerObserver<T> extends CallbackObserver<T> {
    public ConsumerObserver(Consumer<? super T> onNext) {
        super(onNext);
    }

    public ConsumerObserver(Consumer<? super T> onSuccess, int selector, Consumer<? super Throwable> onError) {
        super(onSuccess, selector, onError);
    }
}
