package reactive;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/** A Retrofit Single of the phone API under the name the IPTV player uses. */
public final class SingleCall<T> extends Single<T> {
    private final Single<T> source;

    public SingleCall(Single<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
