/*
 * Receives player events and SurfaceHolder callbacks and routes them to its owning
 * LeanbackPlayerAdapter and to the RowItem in the owner's state. onEvents calls updateState when
 * events.a(5, 4) is true. Timeline and position changes call RowItem.a() and state.w(). A video
 * size change stores the dimensions and resizes view Z0 to fit inside view R. Surface creation and
 * destruction attach or detach the surface through owner.setSurface.
 */
package app.leanback;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import androidx.leanback.app.h0_2;
import androidx.leanback.app.y_2;

import com.google.ads.interactivemedia.v3.internal.v4_2;

import o0.RowItem;

import w0.L;
import w0.O_2;
import w0.P_2;
import w0.Q_2;
import w0.X_2;
import w0.i0_2;

public final class LeanbackPlayerListener implements P_2, SurfaceHolder.Callback {
    public final LeanbackPlayerAdapter owner;

    public LeanbackPlayerListener(LeanbackPlayerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvents(O_2 events) {
        if (events.a(5, 4)) {
            owner.updateState();
        }
    }

    @Override
    public final void onVideoSizeChanged(final i0_2 size) {
        int eventCounter = size.a;
        // Returning on a zero a or b leaves the stored size and layout unchanged and avoids
        // dividing by a zero height below.
        if (eventCounter == 0 || size.b == 0) return;
        // The width is a scaled by c and rounded, e.g. a = 1440, c = 1.333 gives 1920.
        final int videoWidth = Math.round(size.a * size.c);
        final int videoHeight = size.b;
        RowItem proxyPrepareState = (RowItem) ((v4_2) owner.state).n;
        proxyPrepareState.y = videoWidth;
        proxyPrepareState.z = videoHeight;
        y_2 surfaceCreatedSemaphore = proxyPrepareState.w;
        if (surfaceCreatedSemaphore != null) {
            final h0_2 playbackDebugState = ((androidx.leanback.app.i0_2) surfaceCreatedSemaphore.m).b;

            final int containerWidth  = playbackDebugState.R.getWidth();
            final int containerHeight = playbackDebugState.R.getHeight();

            ViewGroup.LayoutParams lp = playbackDebugState.Z0.getLayoutParams();

            // Cross-multiplying compares aspect ratios in integers: a relatively wider container
            // fits the view to its height, otherwise to its width.
            final int containerAspect = containerWidth * videoHeight;
            final int videoAspect     = videoWidth * containerHeight;

            // Example: container 1920x1080, video 1440x1080 gives 2073600 > 1555200, so height
            // 1080 and width 1555200 / 1080 = 1440.
            if (containerAspect > videoAspect) {
                lp.height = containerHeight;
                lp.width  = videoAspect / videoHeight;
            } else {
                lp.width  = containerWidth;
                // Example: container 1920x1080, video 1920x800 gives 1536000 <= 2073600, so width
                // 1920 and height 1536000 / 1920 = 800.
                lp.height = containerAspect / videoWidth;
            }

            playbackDebugState.Z0.setLayoutParams(lp);
        }
    }

    @Override
    public final void onTimelineChanged(X_2 timeline, int reason) {
        v4_2 state = (v4_2) owner.state;
        RowItem proxyPrepareState = (RowItem) state.n;

        if (proxyPrepareState.q != null) {
            LeanbackPlayerAdapter playerRef = proxyPrepareState.p;
            proxyPrepareState.q.d(playerRef.isReady() ? playerRef.getKnownDuration() : -1);
        }
        proxyPrepareState.a();
        state.w();
    }

    @Override
    public final void onPositionDiscontinuity(int reason, Q_2 oldPosition, Q_2 newPosition) {
        v4_2 state = (v4_2) owner.state;
        ((RowItem) state.n).a();
        state.w();
    }

    @Override
    public final void onPlayerError(L error) {
        v4_2 state = (v4_2) owner.state;
        Object[] results = { error.m, 0 };
        Context context = owner.wrappedPlayer;
        context.getString(2131952105, results);
        RowItem proxyPrepareState = (RowItem) state.n;
        proxyPrepareState.A = true;
        y_2 surfaceCreatedSemaphore = proxyPrepareState.w;
        if (surfaceCreatedSemaphore != null) {
            h0_2 playbackDebugState = ((androidx.leanback.app.i0_2) surfaceCreatedSemaphore.m).b;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Attaching the holder's surface sets surfaceReady and checks readiness again.
        owner.setSurface(holder.getSurface());
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // A null surface clears surfaceReady, so isReady() turns false while a host is set.
        owner.setSurface(null);
    }
}
