/*
 * Decides whether a failed load on a URI can be handled by excluding that URI. It counts the
 * currently excluded locations of the URI's playlist and the excluded tracks of the tracker, then
 * passes those counts with the error to U2.a.p. When that returns a selection, c_2.c excludes the
 * URI and picks a replacement. a() removes this object from the tracker's q collection.
 */
package K0;

import C4.b0_2;

import D2.x_2;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;

public final class a implements u_2 {
    public final d_2 m;

    public a(d_2 tracker) {
        m = tracker;
    }

    @Override
    public final void a() {
        m.q.remove(this);
    }

    @Override
    public final boolean b(Uri uri, x_2 loadErrorInfo, boolean forceRetry) {
        d_2 tracker = m;
        // While the tracker's C field is set nothing is tried, and false is returned.
        if (tracker.C == null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            HashMap entries = tracker.p;
            c_2 entry = (c_2) entries.get(uri);
            // getClass() throws NullPointerException when the URI has no entry, so an unknown URI
            // fails here.
            entry.getClass();
            w_2 playlist = entry.a_2;
            int locationCount = playlist.b.size();
            Iterator iterator = b0_2.k(playlist.b.values()).g_4();
            int excludedLocations = 0;
            while (iterator.hasNext()) {
                Uri locationUri = (Uri) iterator.next();
                c_2 locationEntry = (c_2) entries.get(locationUri);
                if (locationEntry != null) {
                    b_2 state = (b_2) N1.a.h(locationEntry.b, locationUri, locationUri);
                    state.getClass();
                    // A location is excluded until its deadline u, which c_2.c sets to the time of
                    // exclusion plus the duration; with u = 70000 it counts here up to 70000 ms.
                    if (elapsedRealtime <= state.u) {
                        excludedLocations++;
                    }
                }
            }
            int trackCount = tracker.x.size();
            C4.a trackIterator = tracker.x.listIterator(0);
            int excludedTracks = 0;
            while (trackIterator.hasNext()) {
                if (tracker.f((w_2) trackIterator.next(), elapsedRealtime)) {
                    excludedTracks++;
                }
            }
            // The counts go in the order: locations, excluded locations, tracks, excluded tracks.
            V0.h_2 fallbackOptions = new V0.h_2(locationCount, excludedLocations, trackCount, excludedTracks);
            tracker.o.getClass();
            H1.d_2 fallbackSelection = U2.a.p(fallbackOptions, loadErrorInfo);
            if (fallbackSelection != null) {
                c_2 failedEntry = (c_2) entries.get(uri);
                if (failedEntry != null) {
                    // The selection's b becomes the exclusion duration in milliseconds, and
                    // c_2.c's result is returned.
                    return c_2.c(failedEntry, uri, fallbackSelection.b);
                }
            }
        }
        return false;
    }
}
