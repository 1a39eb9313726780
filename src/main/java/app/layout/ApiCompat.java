/*
 * Static pass-through helpers, each forwarding its arguments to one Android or AndroidX call. They
 * cover the inset setters on a WindowInsets.Builder, the offload flag on an AudioTrack.Builder,
 * creating video performance points and SurfaceControl transactions, and saving a
 * CoordinatorLayout's styleable attribute data. The class keeps no state, so the calls can come in
 * any order.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;
import android.view.SurfaceControl;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ApiCompat {

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean offloaded) {
        builder.setOffloadedPlayback(offloaded);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    /**
     * Returns a performance point of 1280x720 frames at 60 frames per second, passed in the
     * constructor's width, height, frame-rate order.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void noOp() {
    }

    /**
     * Forwards to saveAttributeDataForStyleable with a fixed default style attribute and a default
     * style resource of 0.
     */
    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 2130968994, 0);
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

}
