package observers;

import io.reactivex.functions.Consumer;

/** The lambda observer of a Single, under the name the sign-in screens use. */
public final class LambdaObserver<T> extends CallbackObserver<T> {
    public LambdaObserver(Consumer<? super T> onSuccess, int selector, Consumer<? super Throwable> onError) {
        super(onSuccess, selector, onError);
    }
}
