package app.account.steps;

/** What the fragment component offers SignInStepFragment (Hilt's generated injector interface, written by hand). */
public interface FetchTitleCoroutine {
}
