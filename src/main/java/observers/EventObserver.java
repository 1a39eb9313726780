package observers;

import io.reactivex.functions.Consumer;

/** The lambda observer of an event stream, under the name MainActivity uses. */
public final class EventObserver<T> extends CallbackObserver<T> {
    public EventObserver(Consumer<? super T> onNext) { super(onNext); }
}
