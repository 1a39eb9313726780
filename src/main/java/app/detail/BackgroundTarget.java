/*
 * Takes a loaded bitmap and installs it as a layered screen background through MediaHelper's
 * BackgroundManager. The bitmap is copied and stacked under an optional gradient overlay and a
 * faint tiled noise layer. The resulting LayerDrawable is kept only as a weak reference in the
 * helper's downloader field. A failed load is logged with the requested URL, and clearing does
 * nothing.
 */
package app.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import android.util.Log;

import androidx.leanback.app.BackgroundManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.media.ui.MediaHelper;
import uz.nirvanatv.app.R;

/**
 * Image load target with two uses: a details-row image (mode 0) or a layered screen background
 * (mode 1). Only mode 1, MediaHelper's background, is built: mode 0 returns with DetailsFragment.
 */
public final class BackgroundTarget extends CustomTarget {

    /**
     * The MediaHelper whose fields supply the context (options2), the background manager
     * (subtitleList) and the last drawable (downloader).
     */
    public final Object receiver;
    /**
     * The image URL, used only in the failure log message.
     */
    public final Object extra;

    // 0: details row image, 1: screen background
    public final int mode;

    public BackgroundTarget(MediaHelper helper, String url) {
        super();
        this.mode = 1;
        this.receiver = helper;
        this.extra = url;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (this.mode) {
            default: {
                Bitmap bitmap = (Bitmap) resource;
                Object copyResult;
                // The copy is immutable and uses the source config, or ARGB_8888 when getConfig
                // returns null. Any throwable from the copy, such as running out of memory, leaves
                // the result null and the background unchanged.
                try {
                    Bitmap.Config config = bitmap.getConfig();
                    if (config == null) config = Bitmap.Config.ARGB_8888;
                    copyResult = bitmap.copy(config, false);
                } catch (Throwable error) {
                    copyResult = null;
                }
                Bitmap result = (Bitmap) copyResult;
                if (result != null) {
                    MediaHelper mediaHelper = (MediaHelper) receiver;
                    // The previous weak reference is cleared and dropped before a new one is
                    // stored, so the helper never keeps pointing at the old layers.
                    Reference reference = (WeakReference) mediaHelper.downloader;
                    if (reference != null) reference.clear();
                    mediaHelper.downloader = null;
                    Context context = (Context) mediaHelper.options2;
                    Drawable overlay = context.getDrawable(R.drawable.overlay_logo_gradient);
                    ArrayList<Drawable> newList = new ArrayList<>();
                    newList.add(new BitmapDrawable(context.getResources(), result));
                    if (overlay != null) {
                        // mutate() keeps later state changes on this layer from reaching other
                        // drawables loaded from the same resource.
                        newList.add(overlay.mutate());
                    }
                    // 32x32 black/white noise tile from a fixed LCG seed, drawn at very low alpha
                    int[] pixels = new int[1024];
                    int seed = 324508639;
                    for (int index = 0; index < 1024; index++) {
                        // The int arithmetic wraps modulo 2^32, and the top bit picks opaque black
                        // (0xFF000000) or opaque white (0xFFFFFFFF). Because the starting value
                        // never changes, every call draws the same pattern.
                        seed = (seed * 1664525) + 1013904223;
                        pixels[index] = (seed >>> 31) == 0 ? -16777216 : -1;
                    }
                    Bitmap noiseBitmap = Bitmap.createBitmap(pixels, 32, 32, Bitmap.Config.ARGB_8888);
                    BitmapDrawable noise = new BitmapDrawable(context.getResources(), noiseBitmap);
                    noise.setTileModeX(Shader.TileMode.REPEAT);
                    noise.setTileModeY(Shader.TileMode.REPEAT);
                    // An alpha of 4 out of 255, about 1.6 percent, keeps the grain barely visible
                    // over the image.
                    noise.setAlpha(4);
                    newList.add(noise);
                    // Layers are drawn from bottom to top: the image, then the overlay if there is
                    // one, then the noise.
                    LayerDrawable layerDrawable = new LayerDrawable(newList.toArray(new Drawable[0]));
                    mediaHelper.downloader = new WeakReference<>(layerDrawable);
                    BackgroundManager manager = (BackgroundManager) mediaHelper.subtitleList;
                    manager.setDrawable(layerDrawable);
                }
                return;
            }
        }
    }

    private final void ignoreDrawable(Drawable drawable) {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        switch (this.mode) {
            default:
                Log.d("BackgroundHelper", "Failed to load background: " + ((String) extra));
                return;
        }
    }
}
