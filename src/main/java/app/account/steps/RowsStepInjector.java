package app.account.steps;

/** What the fragment component offers OtpVerificationFragment (Hilt's generated injector interface, written by hand). */
public interface RowsStepInjector {
}
