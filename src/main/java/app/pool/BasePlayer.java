/*
 * Abstract base whose one Object field, state, holds whatever the chosen constructor or caller
 * puts there: an ArrayDeque of recyclable keys, a LinkedHashMap, an AtomicReference, a W_2, a
 * Z0.G_2, or a lazily loaded u5_2. Most concrete methods cast this to G_2 and build playlist
 * replacement, window queries and next, previous and relative seeking on it. Every seek that moves
 * the position ends in the abstract seekInternal, while declined seeks call ignoreSeek. Each
 * method casts state without checking, so it only works when state holds the type that method
 * expects.
 */
package app.pool;

import C4.Q_2;
import C4.z0_2;

import D0.C_2;
import D0.G_2;
import D0.L;
import D0.l0_2;
import D0.n0_2;
import D0.t0_2;

import G3.ServiceResponseListener;

import app.ui.traversal.AnalyticsListener;
import app.ui.traversal.TrackList;

import Q0.k0_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.transition.Transition;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.google.ads.interactivemedia.v3.internal.u5_2;

import d3.m_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import w0.D_2;
import w0.S_2;
import w0.W_2;
import w0.X_2;

import z0.ImageTypes;

public abstract class BasePlayer implements S_2 {
    /**
     * The slot is typed per use: ArrayDeque for recycle, W_2 for the window queries, u5_2 for
     * getRemoteCreatorInstance; a mismatched type fails with ClassCastException at the cast.
     */
    public Object state;

    public BasePlayer(int variant) {
        // Variants 4, 7 and 8 choose an AtomicReference, a LinkedHashMap or a W_2. Any other
        // value, including the 0 that KeyStrategy passes, gets an ArrayDeque with initial capacity
        // 20, which recycle uses.
        switch (variant) {
            case 4:
                state = new AtomicReference<>();
                return;
            case 7:
                state = new LinkedHashMap<>();
                return;
            case 8:
                state = new W_2();
                return;
            default:
                {
                    char[] chars = m_2.a;
                    state = new ArrayDeque<>(20);
                    return;
                }
        }
    }

    public BasePlayer(Z0.G_2 state) {
        this.state = state;
    }

    public BasePlayer() {}

    public abstract void addAnalyticsListener(AnalyticsListener player);

    public abstract void addListener(r_2 observer);

    public abstract void removeAnalyticsListener(AnalyticsListener player);

    public abstract void removeLifecycle(r_2 observer);

    public abstract TrackList prepareTracks(TrackList list, List items);

    public abstract void seekInternal(int mediaIndex, long positionMs, boolean isRepeatingCurrentItem);

    public abstract u5_2 createAdShieldCreator(IBinder binder);

    public abstract io.sentry.internal.debugmeta.c_2 buildDebugMeta(AnalyticsListener listener, io.sentry.internal.debugmeta.c_2 debugMeta);

    public abstract l_2 getLifecycle();

    public Object getRemoteCreatorInstance(Context context) throws N3.c_2 {
        // The creator is resolved only while state is null and then cached in state, so later
        // calls return it without loading again.
        if ((u5_2) state == null) {
            ServiceResponseListener.e(context);
            AtomicBoolean availabilityFlag = D3.h_2.a;
            Context remoteContext = null;
            try {
                remoteContext = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException e) {
                // handled by the null check below
            }
            // A NameNotFoundException leaves remoteContext null, and this check turns that into an
            // N3.c_2.
            if (remoteContext == null) {
                throw new N3.c_2("Could not get remote context.");
            }
            ClassLoader classLoader = remoteContext.getClassLoader();
            try {
                // The class is created through its no-argument constructor and cast to IBinder;
                // each listed reflection failure becomes an N3.c_2 that keeps the cause.
                state = createAdShieldCreator((IBinder) classLoader.loadClass("com.google.android.gms.ads.adshield.AdShieldCreatorImpl")
                        .newInstance());
            } catch (ClassNotFoundException e) {
                throw new N3.c_2("Could not load creator class.", e);
            } catch (InstantiationException e) {
                throw new N3.c_2("Could not instantiate creator.", e);
            } catch (IllegalAccessException e) {
                throw new N3.c_2("Could not access creator.", e);
            }
        }
        return (u5_2) state;
    }

    public void onTransition(Transition transition) {
    }

    public void setMediaItems(D_2 mediaSources) {
        z0_2 mediaSources2 = Q_2.p(mediaSources);
        G_2 player = (G_2) this;

        player.q0();
        ArrayList arrayList = new ArrayList();
        // Every D_2 is converted through player.D.c before holder list B is cleared.
        for (int i = 0; i < mediaSources2.p; i++) {
            D_2 mediaSource = (D_2) mediaSources2.get(i);
            Q0.a mediaSource2 = player.D.c(mediaSource);
            arrayList.add(mediaSource2);
        }
        player.q0();
        player.P(player.D0_3);
        player.L();
        player.V++;
        ArrayList holders = player.B;
        // B is rebuilt from scratch: old entries are dropped and one C_2 is inserted at the same
        // index as each new holder.
        holders.clear();
        ArrayList holders2 = new ArrayList();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            l0_2 mediaSourceHolder = new l0_2((Q0.a) arrayList.get(i2), player.C);
            holders2.add(mediaSourceHolder);
            holders.add(i2, new C_2(mediaSourceHolder.b, mediaSourceHolder.a));
        }
        k0_2 currentShuffleOrder = player.c0;
        int position = holders2.size();
        // The new k0_2 is sized to the new holder count and seeded from nextLong() of the previous
        // order's field a, so the seed sequence continues across replacements.
        player.c0 = new k0_2(new Random(currentShuffleOrder.a.nextLong())).a(position);
        t0_2 timeline = new t0_2(holders, player.c0);
        if (!timeline.p() && -1 >= timeline.d) {
            throw new A5.m_2();
        }
        int newWindowIndex = timeline.a(player.U);
        long newWindowPositionUs = -9223372036854775807L;
        n0_2 playbackInfo = player.Y(player.D0_3, timeline, player.Z(timeline, newWindowIndex, -9223372036854775807L));
        // Unless e is 1, it is recomputed: 4 when timeline.p() is true, otherwise 4 when the index
        // is at or past d and 2 below it. An index of -1 keeps e. Example: d = 3, index 1 gives 2,
        // index 3 gives 4.
        int i4 = playbackInfo.e;
        if (i4 != 1) {
            if (!timeline.p()) {
                if (newWindowIndex != -1) {
                    i4 = newWindowIndex >= timeline.d ? 4 : 2;
                }
            } else {
                i4 = 4;
            }
        }
        n0_2 updatedPlaybackInfo = G_2.X(playbackInfo, i4);
        long startPositionUs = ImageTypes.Q(newWindowPositionUs);
        k0_2 shuffleOrder = player.c0;
        // The payload carries holders2, the list built here, together with the new shuffle order,
        // index and start position.
        player.x.t.b(17, new L(holders2, shuffleOrder, newWindowIndex, startPositionUs)).b();
        // programId is true only when b.a differs between the current and the updated info and the
        // current a.p() is false.
        boolean programId = !(player.D0_3.b.a.equals(updatedPlaybackInfo.b.a) || player.D0_3.a.p());
        player.o0(updatedPlaybackInfo, 0, programId, 4, player.M(updatedPlaybackInfo), -1, false);
    }

    public long getContentDuration() {
        G_2 player = (G_2) this;
        X_2 timeline = player.N();
        // Returns Long.MIN_VALUE + 1 when timeline.p() is true. Otherwise field m of the window at
        // J(), which is filled into the W_2 held in state, goes through ImageTypes.d0.
        if (timeline.p()) {
            return -9223372036854775807L;
        }
        return ImageTypes.d0(timeline.m(player.J(), (W_2) this.state, 0L).m);
    }

    public boolean isCommandAvailable(int commandCode) {
        G_2 player = (G_2) this;
        player.q0();
        return player.e0.a.a.get(commandCode);
    }

    /**
     * The three window predicates reuse state as the W_2 that timeline.m fills, and they return
     * false when timeline.p() is true.
     */
    public boolean isCurrentWindowDynamic() {
        G_2 player = (G_2) this;
        X_2 timeline = player.N();
        return !timeline.p() && timeline.m(player.J(), (W_2) this.state, 0L).i;
    }

    public boolean isCurrentWindowLive() {
        G_2 player = (G_2) this;
        X_2 timeline = player.N();
        return !timeline.p() && timeline.m(player.J(), (W_2) this.state, 0L).a();
    }


    public boolean isCurrentWindowSeekable() {
        G_2 player = (G_2) this;
        X_2 timeline = player.N();
        return !timeline.p() && timeline.m(player.J(), (W_2) this.state, 0L).h;
    }

    public boolean isPlaying() {
        G_2 player = (G_2) this;
        return player.S() == 3 && player.R() && player.T() == 0;
    }

    public void onReset() {
    }

    public void onStop() {
    }

    /**
     * Caps the queue at 20 keys; once it is full, further keys are not stored. This needs the
     * ArrayDeque state from the default constructor variant.
     */
    public void recycle(Recyclable key) {
        ArrayDeque<Recyclable> queue = (ArrayDeque<Recyclable>) state;
        if (queue.size() < 20) {
            queue.offer(key);
        }
    }

    public void seekToCurrentItem(int seekCommand, long positionMs) {
        // Always seeks within the item at index J(); the item never changes here.
        seekInternal(((G_2) this).J(), positionMs, false);
    }

    public void seekToNext() {
        G_2 player = (G_2) this;
        // No seek happens when timeline.p() or player.W() is true.
        if (player.N().p() || player.W()) {
            ignoreSeek();
            return;
        }
        int nextWindowIndex2;
        int nextWindowIndex;
        X_2 timeline = player.N();
        if (timeline.p()) {
            nextWindowIndex = -1;
        } else {
            int currentMediaItemIndex = player.J();
            player.q0();
            int repeatMode = player.T;
            // Repeat mode 1 is passed to e() as 0; other modes pass through unchanged.
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            player.q0();
            nextWindowIndex = timeline.e(currentMediaItemIndex, repeatMode, player.U);
        }
        // With a next item, a target equal to J() seeks with true and any other target with false.
        // Without one, only a window that is both live and dynamic restarts at J().
        boolean hasNextMediaItem = (nextWindowIndex != -1);
        if (hasNextMediaItem) {
            X_2 timeline2 = player.N();
            if (timeline2.p()) {
                nextWindowIndex2 = -1;
            } else {
                int currentMediaItemIndex2 = player.J();
                player.q0();
                int repeatMode2 = player.T;
                if (repeatMode2 == 1) {
                    repeatMode2 = 0;
                }
                player.q0();
                nextWindowIndex2 = timeline2.e(currentMediaItemIndex2, repeatMode2, player.U);
            }
            if (nextWindowIndex2 == -1) {
                ignoreSeek();
            } else if (nextWindowIndex2 == player.J()) {
                // Item changes here pass Long.MIN_VALUE + 1 as the position.
                seekInternal(player.J(), -9223372036854775807L, true);
            } else {
                seekInternal(nextWindowIndex2, -9223372036854775807L,false);
            }
        } else if (!(isCurrentWindowLive() && isCurrentWindowDynamic())) {
            ignoreSeek();
        } else {
            seekInternal(player.J(), -9223372036854775807L, false);
        }
    }

    public void seekRelative(int seekCommand, long offsetMs) {
        G_2 player = (G_2) this;
        long position = player.L() + offsetMs;
        long duration = player.Q();
        if (duration != -9223372036854775807L) {
            position = Math.min(position, duration);
        }
        // Example: L() 5000, offset -8000, duration 60000 gives -3000, which is clamped to 0. With
        // L() 58000 and offset 10000, 68000 is capped at 60000. A duration of Long.MIN_VALUE + 1
        // skips the upper cap.
        long clampedPosition = Math.max(position, 0);
        seekToCurrentItem(seekCommand, clampedPosition);
    }

    public void seekToPrevious() {
        int previousWindowIndex;
        G_2 player = (G_2) this;
        if (player.N().p() || player.W()) {
            ignoreSeek();
            return;
        }
        X_2 timeline = player.N();
        if (timeline.p()) {
            previousWindowIndex = -1;
        } else {
            int currentMediaItemIndex = player.J();
            player.q0();
            int repeatMode = player.T;
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            player.q0();
            previousWindowIndex = timeline.k(currentMediaItemIndex, repeatMode, player.U);
        }
        boolean hasPreviousMediaItem = (previousWindowIndex != -1);
        // A live window that is not seekable steps to the previous item if one exists and
        // otherwise ignores the seek. Other windows let the position compared with B0 decide.
        if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
            if (hasPreviousMediaItem) {
                X_2 timeline2 = player.N();
                int previousWindowIndex2;
                if (timeline2.p()) {
                    previousWindowIndex2 = -1;
                } else {
                    int currentMediaItemIndex2 = player.J();
                    player.q0();
                    int repeatMode2 = player.T;
                    if (repeatMode2 == 1) {
                        repeatMode2 = 0;
                    }
                    player.q0();
                    previousWindowIndex2 = timeline2.k(currentMediaItemIndex2, repeatMode2, player.U);
                }
                if (previousWindowIndex2 == -1) {
                    ignoreSeek();
                } else if (previousWindowIndex2 == player.J()) {
                    seekInternal(player.J(), -9223372036854775807L, true);
                } else {
                    seekInternal(previousWindowIndex2, -9223372036854775807L,false);
                }
            } else {
                ignoreSeek();
            }
        } else {
            if (hasPreviousMediaItem) {
                long position = player.L();
                player.q0();
                // At or below B0, the seek moves to the previous item; above it, control falls
                // through to restart the current item at 0. Example: B0 3000, position 2500 goes
                // back one item, while 4000 restarts.
                if (position <= player.B0) {
                    X_2 timeline3 = player.N();
                    int previousWindowIndex3;
                    if (timeline3.p()) {
                        previousWindowIndex3 = -1;
                    } else {
                        int currentMediaItemIndex3 = player.J();
                        player.q0();
                        int repeatMode3 = player.T;
                        if (repeatMode3 == 1) {
                            repeatMode3 = 0;
                        }
                        player.q0();
                        previousWindowIndex3 = timeline3.k(currentMediaItemIndex3, repeatMode3, player.U);
                    }
                    if (previousWindowIndex3 == -1) {
                        ignoreSeek();
                        return;
                    } else {
                        if (previousWindowIndex3 == player.J()) {
                            seekInternal(player.J(), -9223372036854775807L, true);
                            return;
                        } else {
                            seekInternal(previousWindowIndex3, -9223372036854775807L,false);
                            return;
                        }
                    }
                }
            }
            // Also reached when there is no previous item: the current item restarts at position
            // 0.
            seekToCurrentItem(7, 0L);
        }
    }

    /**
     * Declined seeks still call q0() on the player and change nothing else here.
     */
    public void ignoreSeek() {
        ((G_2) this).q0();
    }
}
