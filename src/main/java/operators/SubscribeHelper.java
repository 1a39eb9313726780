package operators;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

/**
 * A request without an answer (a Completable) under the shrunk name the push service subscribes
 * to. Kind 5 drops the request's error: a token that could not be sent is sent with the next one.
 */
public final class SubscribeHelper {
    private final Completable completable;

    public SubscribeHelper(Completable completable) {
        this.completable = completable;
    }

    public SubscribeHelper(int kind, SubscribeHelper source) {
        if (kind != 5) throw new IllegalArgumentException("kind " + kind);
        this.completable = source.completable.onErrorComplete();
    }

    public Disposable subscribe() {
        return completable.subscribe();
    }
}
