package reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;

/** The event bus's stream of one event class under the name the support chat uses. */
public final class EventSource<T> extends Observable<T> {
    private final Observable<T> source;

    public EventSource(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
