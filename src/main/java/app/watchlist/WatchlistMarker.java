package app.watchlist;

/** What the activity component offers WatchlistActivity (Hilt's generated injector interface, written by hand). */
public interface WatchlistMarker {
}
