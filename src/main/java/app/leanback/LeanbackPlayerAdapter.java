/*
 * Connects a G_2 player to the v4_2 object held in the inherited state field and to the RowItem in
 * its n field. A LeanbackPlayerListener is created in the constructor; player and surface
 * callbacks reach it and come back here through updateState and setSurface. Readiness combines the
 * player's S() value with whether a surface is attached, and changes in readiness are pushed to
 * the RowItem. While scheduled, run() calls RowItem.a() and state.w() and reposts itself every
 * second. It runs on a handler bound to the constructing thread's looper, or to the main looper if
 * that thread has none.
 */
package app.leanback;

import D0.G_2;

import app.pool.BasePlayer;

import app.ui.traversal.AnalyticsListener;
import app.ui.traversal.TrackList;

import S4.ComponentContextWrapper;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Surface;

import androidx.leanback.app.i0_2;
import androidx.leanback.app.y_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import com.google.ads.interactivemedia.v3.internal.u5_2;
import com.google.ads.interactivemedia.v3.internal.v4_2;

import java.util.ArrayList;
import java.util.List;

import o0.RowItem;

import w0.E_2;
import z0.ImageTypes;

public final class LeanbackPlayerAdapter extends BasePlayer implements Runnable {

  static {
    E_2.a("media3.ui.leanback");
  }

  public final ComponentContextWrapper wrappedPlayer;
  public final G_2 exoPlayer;
  public final Handler handler;
  public final LeanbackPlayerListener listener;
  public i0_2 host;
  /**
   * Set by setSurface: true while a non-null surface is attached.
   */
  public boolean surfaceReady;
  /**
   * The last readiness value pushed to listeners; updateListeners notifies only when isReady()
   * differs from it.
   */
  public boolean lastReadyState;

  public LeanbackPlayerAdapter(ComponentContextWrapper wrappedPlayer, G_2 exoPlayer) {
    this.wrappedPlayer = wrappedPlayer;
    this.exoPlayer     = exoPlayer;
    String ignored = ImageTypes.a_2;
    Looper looper = Looper.myLooper();
    Looper handlerLooper = looper == null ? Looper.getMainLooper() : looper;
    this.handler       = new Handler(handlerLooper, null);
    this.listener      = new LeanbackPlayerListener(this);
  }

  public final long getPosition() {
    // Reports -1 while S() returns 1, otherwise the player's L() value.
    return exoPlayer.S() == 1 ? -1 : exoPlayer.L();
  }

  public final long getKnownDuration() {
    long duration = exoPlayer.Q();
    // Long.MIN_VALUE + 1 is mapped to -1, so callers see one marker for an unknown duration; any
    // other value passes through unchanged.
    return duration == -9223372036854775807L ? -1 : duration;
  }

  public final boolean isReady() {
    // With host null no surface is needed; once a host is set, readiness also requires
    // surfaceReady.
    return exoPlayer.S() != 1
        && (host == null || surfaceReady);
  }

  public final void updateListeners(v4_2 state) {
    boolean isReady = isReady();

    // Only a change in readiness notifies, so repeated calls with no change do nothing.
    if (lastReadyState != isReady) {
      lastReadyState = isReady;
      RowItem proxyPrepareState = (RowItem) state.n;
      LeanbackPlayerAdapter playerRef = proxyPrepareState.p;

      if (proxyPrepareState.q != null) {
        proxyPrepareState.q.d(playerRef.isReady() ? playerRef.getKnownDuration() : -1);
      }

      // Work on a copy, since entries remove themselves from the original list.
      ArrayList callbacks = proxyPrepareState.o == null ? null : new ArrayList<>(proxyPrepareState.o);
      if (callbacks != null) {
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
          o0.b_2 callback = (o0.b_2) callbacks.get(i);
          // Each copied callback is removed from its owner's list and owner.b() runs, but only
          // while the player is ready; when it is not, the callbacks stay queued.
          if (playerRef.isReady()) {
            RowItem callbackOwner = callback.a;
            ArrayList ownerCallbacks = callbackOwner.o;
            if (ownerCallbacks != null) {
              ownerCallbacks.remove(callback);
            }
            callbackOwner.b();
          }
        }
      }
    }
  }

  public final void updateState() {
    int exoplayerState = exoPlayer.S();
    v4_2 state = (v4_2) this.state;
    updateListeners(state);
    state.x();

    // An S() value of 2 is stored as the RowItem's x flag and forwarded to w when w is present.
    boolean isBuffering = exoplayerState == 2;
    RowItem proxyPrepareState = (RowItem) state.n;
    proxyPrepareState.x = isBuffering;

    y_2 surfaceCreatedSemaphore = proxyPrepareState.w;
    if (surfaceCreatedSemaphore != null) {
      surfaceCreatedSemaphore.a(isBuffering);
    }

    if (exoplayerState == 4) {
      ArrayList callbacks = proxyPrepareState.o == null ? null : new ArrayList<>(proxyPrepareState.o);
      if (callbacks != null) {
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
          // The completion callback of each entry does no work beyond touching the entry.
          ((o0.b_2) callbacks.get(i)).getClass();
        }
      }
    }
  }

  public final void scheduleUpdate(boolean enabled) {
    // Removing first keeps at most one pending run() in the queue; passing false just stops the
    // one-second loop.
    handler.removeCallbacks(this);
    if (enabled) {
      handler.post(this);
    }
  }

  public final void setSurface(Surface surface) {
    surfaceReady = surface != null;
    exoPlayer.q0();
    exoPlayer.e0();
    exoPlayer.k0(surface);
    int ptr = surface != null ? -1 : 0;
    exoPlayer.a0(ptr, ptr);
    // Surface presence feeds isReady(), so readiness is checked again right after it changes.
    updateListeners((v4_2) state);
  }

  @Override
  public final void run() {
    v4_2 state = (v4_2) this.state;
    RowItem proxyPrepareState = (RowItem) state.n;
    proxyPrepareState.a();
    state.w();
    // Reposting every 1000 ms keeps run() looping until scheduleUpdate removes it.
    handler.postDelayed(this, 1000);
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
