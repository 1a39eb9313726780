/*
 * A BasePlayer used only as a key factory and recycle target. Its constructor passes 0 to the
 * base, which gives state an ArrayDeque that recycle() caps at 20 keys. createKey returns a
 * SizedArrayKey for variant 0 and a PoolKey for any other variant, both constructed with this
 * strategy. SizedArrayKey hands itself back here on recycle(). Every player-related override is an
 * empty body or returns null.
 */
package app.pool;

import app.ui.traversal.AnalyticsListener;
import app.ui.traversal.TrackList;

import android.os.IBinder;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.google.ads.interactivemedia.v3.internal.u5_2;

import java.util.List;

public final class KeyStrategy extends BasePlayer {
    public final int variant;

    public final Recyclable createKey() {
        switch (variant) {
            case 0:
                return new SizedArrayKey(this);
            default:
                return new PoolKey(this);
        }
    }

    public KeyStrategy(int variant) {
        super(0);
        this.variant = variant;
    }

    @Override
    public TrackList prepareTracks(TrackList list, List items) {
        return null;
    }

    @Override
    public void seekInternal(int mediaIndex, long positionMs, boolean isRepeatingCurrentItem) {

    }

    @Override
    public u5_2 createAdShieldCreator(IBinder binder) {
        return null;
    }

    @Override
    public io.sentry.internal.debugmeta.c_2 buildDebugMeta(AnalyticsListener listener, io.sentry.internal.debugmeta.c_2 debugMeta) {
        return null;
    }

    @Override
    public void addListener(r_2 observer) {

    }

    @Override
    public void addAnalyticsListener(AnalyticsListener player) {

    }

    @Override
    public void removeAnalyticsListener(AnalyticsListener player) {

    }

    @Override
    public void removeLifecycle(r_2 observer) {

    }

    @Override
    public l_2 getLifecycle() {
        return null;
    }
}
