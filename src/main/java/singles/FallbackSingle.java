package singles;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/** RxJava's onErrorReturnItem as a class (the int is the shrinker's selector): a failure gives the fallback. */
public final class FallbackSingle<T> extends SingleTask<T> {
    private final Single<T> source;
    private final T fallback;

    public FallbackSingle(Single<T> source, int selector, T fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.onErrorReturnItem(fallback).subscribe(observer);
    }
}
