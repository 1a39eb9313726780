/*
 * Holds one playlist's locations, mapping each URI in its name-to-URI table to a b_2 state, and
 * reacts to failures on them. c stamps an exclusion deadline on a failing URI, then switches the
 * playlist's current name d to the first other location whose deadline has passed. Only if no such
 * location remains does it fall back to the tracker's variant list, pointing the tracker's B at
 * the first variant that is not excluded and loading it. a and b read or reload one location's
 * state.
 */
package K0;

import C4.Q_2;
import C4.b0_2;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;

public final class c_2 {
    public final d_2 c;
    public final w_2 a_2;
    public final HashMap b;

    /**
     * Each key is a URI taken from playlist.b, and its b_2 keeps the tracker, that URI and its
     * name; a null URI throws at getClass.
     */
    public c_2(d_2 tracker, w_2 playlist) {
        c = tracker;
        this.a_2 = playlist;
        HashMap map = new HashMap<>();
        Iterator iterator = b0_2.k(playlist.b.keySet()).g_4();
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            Uri uri = (Uri) playlist.b.get(name);
            uri.getClass();
            map.put(uri, new b_2(c, uri, name));
        }
        b = map;
    }

    public static m_2 a(c_2 entry, Uri uri) {
        b_2 state = (b_2) N1.a.h(entry.b, uri, uri);
        state.getClass();
        return state.q;
    }

    public static void b(c_2 entry, Uri uri, boolean updateUri) {
        b_2 state = (b_2) N1.a.h(entry.b, uri, uri);
        state.getClass();
        // With updateUri true the state reloads with its own a() result, otherwise with its m
        // field.
        state.d(updateUri ? state.a() : state.m);
    }

    public static boolean c(c_2 entry, Uri uri, long exclusionDurationMs) {
        HashMap states = entry.b;
        b_2 state = (b_2) N1.a.h(states, uri, uri);
        state.getClass();
        // Example: at 10000 ms with a 60000 ms duration, u becomes 70000, and the URI stays
        // excluded until elapsed time passes that.
        state.u = SystemClock.elapsedRealtime() + exclusionDurationMs;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Iterator iterator = states.values().iterator();
        d_2 tracker;
        // Switch to the first other location that is not excluded.
        while (true) {
            boolean hasNext = iterator.hasNext();
            tracker = entry.c;
            if (!hasNext) {
                break;
            }
            b_2 candidate = (b_2) iterator.next();
            String name = candidate.n;
            w_2 playlist = entry.a_2;
            // The current location is skipped, and so is any location still inside its exclusion
            // window, so the URI just excluded is passed over while its deadline lies ahead.
            if (!name.equals(playlist.d) && elapsedRealtime > candidate.u) {
                Uri previousUri = playlist.c();
                HashMap urlsByName = playlist.b;
                String candidateName = candidate.n;
                android.support.v4.media.session.b_2.w(urlsByName.containsKey(candidateName));
                playlist.d = candidateName;
                // The tracker is told through h only when the location being left is the tracker's
                // B URI.
                if (previousUri.equals(tracker.B)) {
                    tracker.h(candidate.m);
                }
                b_2 previousState = (b_2) states.get(previousUri);
                previousState.getClass();
                // The x flag moves to the new location and is cleared on the old one, so it
                // follows the switch.
                candidate.x = previousState.x;
                previousState.x = false;
                return true;
            }
        }
        Uri primaryUri = tracker.B;
        // When the failing URI is not the tracker's B, the call returns true without touching the
        // variants.
        if (primaryUri == null || uri.equals(primaryUri)) {
            Q_2 variants = tracker.x;
            long now = SystemClock.elapsedRealtime();
            boolean found = false;
            int index = 0;
            while (index < variants.size()) {
                Uri variantUri = ((w_2) variants.get(index)).c();
                c_2 variantEntry = (c_2) tracker.p.get(variantUri);
                variantEntry.getClass();
                HashMap variantStates = variantEntry.b;
                b_2 variantState = (b_2) N1.a.h(variantStates, variantUri, variantUri);
                variantState.getClass();
                // Variants still inside their deadline are skipped; false results when every
                // variant is excluded or the list is empty.
                if (now <= variantState.u) {
                    index++;
                    continue;
                }
                // The first usable variant becomes B, and its state is loaded with the URI that
                // tracker.e returns for it.
                tracker.B = variantUri;
                Uri loadUri = tracker.e(variantUri);
                b_2 loadState = (b_2) N1.a.h(variantStates, variantUri, variantUri);
                loadState.getClass();
                loadState.d(loadUri);
                found = true;
                break;
            }
            return found;
        }
        return true;
    }
}
