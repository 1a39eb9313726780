package schedulers;

import io.reactivex.Scheduler;

/** A scheduler that runs its work on a looper's thread. */
public final class LooperScheduler {
    public final Scheduler scheduler;

    public LooperScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
