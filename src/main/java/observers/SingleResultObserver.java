package observers;

import io.reactivex.functions.Consumer;

/** The lambda observer of a Single, under the name MainActivity uses. */
public final class SingleResultObserver<T> extends CallbackObserver<T> {
    public SingleResultObserver(Consumer<? super T> onSuccess, int selector, Consumer<? super Throwable> onError) {
        super(onSuccess, selector, onError);
    }
}
