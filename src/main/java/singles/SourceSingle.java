package singles;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/** A repository's Single under the name the profile screen reads it by. */
public final class SourceSingle<T> extends SingleTask<T> {
    private final Single<T> source;

    public SourceSingle(Single<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
