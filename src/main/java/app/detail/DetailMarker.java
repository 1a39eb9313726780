package app.detail;

/** What the activity component offers DetailActivity (Hilt's generated injector interface, written by hand). */
public interface DetailMarker {
}
