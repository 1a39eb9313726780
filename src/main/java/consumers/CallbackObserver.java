/*
 * One observer for a Single or a Completable, which is also its own Disposable, with the upstream
 * kept in the inherited AtomicReference. Each terminal event marks it disposed, then runs a
 * callback; non-fatal failures thrown by that callback go to RxJavaPlugins.onError rather than
 * back to the source.
 */
package consumers;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's lambda observers under the name the profile screen uses, by selector: 0 a Completable's
 * (error consumer, completion action), 1 a Single's (success consumer, error consumer).
 */
public final class CallbackObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, CompletableObserver, Disposable {
    /**
     * A success Consumer, or with selector 0 the error Consumer.
     */
    private final Object first;
    private final int selector;
    private final Object second;

    public CallbackObserver(Object first, int selector, Object second) {
        this.first = first;
        this.selector = selector;
        this.second = second;
    }

    /**
     * setOnce keeps only the first upstream; a later one, or one arriving after dispose, is
     * disposed.
     */
    @Override
    public void onSubscribe(Disposable d) { DisposableHelper.setOnce(this, d); }

    @Override
    public void onSuccess(T value) {
        // lazySet to DISPOSED drops the upstream reference without disposing it, since the source
        // has already ended; isDisposed then reports true.
        lazySet(DisposableHelper.DISPOSED);
        try {
            ((Consumer<T>) first).accept(value);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
        try {
            ((Action) second).run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            ((Consumer<Throwable>) (selector == 0 ? first : second)).accept(e);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(inner);
        }
    }

    @Override
    public void dispose() { DisposableHelper.dispose(this); }

    @Override
    public boolean isDisposed() { return get() == DisposableHelper.DISPOSED; }
}
