package reactive;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import observers.ConsumerObserver;

/**
 * A Retrofit Single of the phone API as the support chat uses it: observeOn gives a SingleResult,
 * and subscribe with the two consumers gives the observer (to be disposed with the screen).
 */
public final class SingleResult<T> {
    private final Single<T> single;

    public SingleResult(Single<T> single) {
        this.single = single;
    }

    public SingleResult<T> observeOn(Scheduler scheduler) {
        return new SingleResult<>(single.observeOn(scheduler));
    }

    public ConsumerObserver<T> subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        ConsumerObserver<T> observer = new ConsumerObserver<>(onSuccess, 1, onError);
        single.subscribe(observer);
        return observer;
    }
}
