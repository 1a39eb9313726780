package app.account.steps;

/** What the activity component offers QrLoginActivity (Hilt's generated injector interface, written by hand). */
public interface PaymentFragment {
}
