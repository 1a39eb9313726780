/*
 * Creates threads for billing work by delegating to the platform's default factory and renaming
 * each thread with a sequential number.
 */
package app.billing;

import billing.BillingClientImpl;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCount;

    public BillingThreadFactory(final BillingClientImpl billingClientImpl) {
        Objects.requireNonNull(billingClientImpl);
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread thread = this.defaultFactory.newThread(runnable);
        // getAndIncrement gives each concurrent call a distinct number. The counter starts at 1,
        // so threads are named PlayBillingLibrary-1, PlayBillingLibrary-2, and so on.
        final int andIncrement = this.threadCount.getAndIncrement();
        thread.setName("PlayBillingLibrary-" + andIncrement);
        return thread;
    }
}
