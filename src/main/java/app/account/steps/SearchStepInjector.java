package app.account.steps;

/** What the fragment component offers EmailEntryStep (Hilt's generated injector interface, written by hand). */
public interface SearchStepInjector {
}
