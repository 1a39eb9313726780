package app.trailers;

/** What the activity component offers TrailersActivity (Hilt's generated injector interface, written by hand). */
public interface TrailersMarker {
}
