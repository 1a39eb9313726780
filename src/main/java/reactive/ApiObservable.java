package reactive;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/** A Retrofit Single of the phone API under the name the player screens use. */
public final class ApiObservable<T> extends Single<T> {
    private final Single<T> source;

    public ApiObservable(Single<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
