package app.person;

/** What the activity component offers PersonActivity (Hilt's generated injector interface, written by hand). */
public interface PersonMarker {
}
