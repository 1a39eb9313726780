package reactive;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

/** A completable under the name the phone screens subscribe to. */
public final class CompletableTask {
    private final Completable completable;

    public CompletableTask(Completable completable) {
        this.completable = completable;
    }

    public void subscribeObserver(CompletableObserver observer) {
        completable.subscribe(observer);
    }
}
