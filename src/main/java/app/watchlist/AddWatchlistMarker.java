package app.watchlist;

/** What the activity component offers AddWatchlistActivity (Hilt's generated injector interface, written by hand). */
public interface AddWatchlistMarker {
}
