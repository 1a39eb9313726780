package app.subscription;

/** The cancel dialog's injector, which its fragment component implements. */
public interface SubscriptionCancelFragmentInjector {
}
