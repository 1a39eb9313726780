package app.account.steps;

/** What the fragment component offers GuidedFormFragment (Hilt's generated injector interface, written by hand). */
public interface GuidedFormInjector {
}
