package app.account.steps;

/** What the activity component offers LogoutActivity (Hilt's generated injector interface, written by hand). */
public interface LogoutMarker {
}
