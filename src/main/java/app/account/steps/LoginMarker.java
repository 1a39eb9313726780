package app.account.steps;

/** What the activity component offers LoginActivity (Hilt's generated injector interface, written by hand). */
public interface LoginMarker {
}
