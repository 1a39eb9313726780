package app.account.steps;

/** What the fragment component offers ProfileEditStep (Hilt's generated injector interface, written by hand). */
public interface BaseStepFragmentInjector {
}
