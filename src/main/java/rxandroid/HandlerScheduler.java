package rxandroid;

import scheduler.EventsServiceLocator;

/** RxAndroid's main-thread scheduler (scheduler.EventsServiceLocator) under the name the settings screen uses. */
public final class HandlerScheduler extends EventsServiceLocator {
}
