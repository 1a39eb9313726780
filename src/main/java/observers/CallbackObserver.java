/*
 * Adapts a value consumer and an error consumer to RxJava's Observer and SingleObserver. The
 * object is itself the AtomicReference that holds the upstream Disposable: onSubscribe stores it
 * once, each terminal event swaps in the DISPOSED marker, and isDisposed checks for that marker.
 */
package observers;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's lambda observer for an Observable (one consumer) or a Single (success and error
 * consumers; the int is the shrinker's selector), under the name the code uses.
 */
public class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, SingleObserver<T>, Disposable {
    private final Consumer<? super T> onValue;
    private final Consumer<? super Throwable> onError;

    /**
     * With one consumer, errors go to Functions.ON_ERROR_MISSING, which reports them to
     * RxJavaPlugins.
     */
    public CallbackObserver(Consumer<? super T> onNext) {
        this(onNext, 0, Functions.ON_ERROR_MISSING);
    }

    public CallbackObserver(Consumer<? super T> onSuccess, int selector, Consumer<? super Throwable> onError) {
        this.onValue = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable d) { DisposableHelper.setOnce(this, d); }

    @Override
    public void onNext(T t) {
        // Once disposed or terminated, further items are dropped.
        if (isDisposed()) return;
        try {
            onValue.accept(t);
        } catch (Throwable e) {
            // Fatal errors are rethrown; any other error cancels the upstream and is handled as if
            // the source had failed.
            Exceptions.throwIfFatal(e);
            get().dispose();
            onError(e);
        }
    }

    @Override
    public void onSuccess(T t) {
        // The Single has ended, so a consumer exception cannot go to onError and goes to
        // RxJavaPlugins instead.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onValue.accept(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(e);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(inner);
        }
    }

    @Override
    public void onComplete() { lazySet(DisposableHelper.DISPOSED); }

    @Override
    public void dispose() { DisposableHelper.dispose(this); }

    @Override
    public boolean isDisposed() { return get() == DisposableHelper.DISPOSED; }
}
