package app.account.steps;

/** What the fragment component offers AccountStepFragment (Hilt's generated injector interface, written by hand). */
public interface ServiceResponseListener {
}
