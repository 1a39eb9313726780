/*
 * Holds one SchedulerDispatcher around kotlinx's Default dispatcher; Default is the same instance
 * as DEFAULT.
 */
package coroutines;

import scheduling.SchedulerDispatcher;

/** kotlinx.coroutines' Dispatchers: DEFAULT. */
public final class Dispatchers {
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher(kotlinx.coroutines.Dispatchers.getDefault());
    public static final SchedulerDispatcher Default = DEFAULT;

    private Dispatchers() {
    }
}
