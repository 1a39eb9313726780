package app.detail;

/** What the activity component offers CommentsActivity (Hilt's generated injector interface, written by hand). */
public interface CommentsMarker {
}
