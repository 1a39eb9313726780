package app.movies;

/** What the activity component offers FilesActivity (Hilt's generated injector interface, written by hand). */
public interface FilesMarker {
}
