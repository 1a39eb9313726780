package reactive;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import observers.CallbackObserver;

/**
 * A Retrofit Single of the phone API as the vouchers screen uses it: observeOn gives a Task, and
 * subscribe with the two consumers gives the observer (to be disposed with the screen).
 */
public final class Task<T> {
    private final Single<T> single;

    public Task(Single<T> single) {
        this.single = single;
    }

    public Task<T> observeOn(Scheduler scheduler) {
        return new Task<>(single.observeOn(scheduler));
    }

    public CallbackObserver<T> subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        CallbackObserver<T> observer = new CallbackObserver<>(onSuccess, 1, onError);
        single.subscribe(observer);
        return observer;
    }
}
