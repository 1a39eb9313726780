package reactive;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/** A single under the name the phone screens subscribe to. */
public final class SingleTask<T> {
    private final Single<T> single;

    public SingleTask(Single<T> single) {
        this.single = single;
    }

    public void subscribeObserver(SingleObserver<T> observer) {
        single.subscribe(observer);
    }
}
