package rxcore;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/** An Observable of the event bus's events of one class (AppEvents.observe, EventHub.listen). */
public final class EventSource<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public EventSource(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) { source.subscribe(observer); }
}
