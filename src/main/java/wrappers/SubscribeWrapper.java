package wrappers;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;

/** observeOn for a Single as an observer, under the player screens' name. */
public final class SubscribeWrapper<T> extends operators.ObserveOnObserver<T> {
    public SubscribeWrapper(SingleObserver<? super T> downstream, Scheduler scheduler, int selector) {
        super(downstream, scheduler, selector);
    }
}
