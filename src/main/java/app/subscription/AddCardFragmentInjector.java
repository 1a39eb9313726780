package app.subscription;

/** AddCardFragment's injector: the fragment component casts to it before it reads the billing repository. */
public interface AddCardFragmentInjector {
}
