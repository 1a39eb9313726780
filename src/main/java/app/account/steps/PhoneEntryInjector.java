package app.account.steps;

/** What the fragment component offers PhoneEntryStep (Hilt's generated injector interface, written by hand). */
public interface PhoneEntryInjector {
}
