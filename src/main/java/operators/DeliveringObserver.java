package operators;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;

/** observeOn for a Single as an observer, under the name the IPTV player uses. */
public final class DeliveringObserver<T> extends ObserveOnObserver<T> {
    public DeliveringObserver(SingleObserver<? super T> downstream, Scheduler scheduler, int selector) {
        super(downstream, scheduler, selector);
    }
}
