package scheduling;

import io.reactivex.Scheduler;

/** An RxJava scheduler (here RxAndroid's main thread) under the name the IPTV player uses. */
public final class TaskScheduler extends Scheduler {
    private final Scheduler scheduler;

    public TaskScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() { return scheduler.createWorker(); }
}
