package app.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.leanback.widget.H0_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.media.ui.MediaHelper;
import uz.nirvanatv.app.R;

/**
 * Image load target with two uses: a details-row image (mode 0) or a layered screen background
 * (mode 1).
 */
public final class BackgroundTarget extends a3.b_2 {

    public final Object receiver;
    public final Object extra;

    // 0: details row image, 1: screen background
    public final int mode;

    public BackgroundTarget(androidx.leanback.widget.F_2 row, DetailsFragment fragment) {
        super(340, 450);
        this.mode = 0;
        this.receiver = row;
        this.extra = fragment;
    }

    public BackgroundTarget(MediaHelper helper, String url) {
        super();
        this.mode = 1;
        this.receiver = helper;
        this.extra = url;
    }

    @Override
    public final void c(Object resource, b3.c_2 transition) {
        switch (this.mode) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                androidx.leanback.widget.F_2 container = (androidx.leanback.widget.F_2) receiver;
                container.a(drawable);
                DetailsFragment fragment = (DetailsFragment) extra;
                androidx.leanback.widget.g_2 detailsAdapter = fragment.detailsAdapter;
                Integer indexOf = detailsAdapter.c.indexOf(container);
                // A negative index means the row is no longer in the list; index 0 is used
                // instead.
                if (!(indexOf.intValue() >= 0)) indexOf = null;
                int index = indexOf != null ? indexOf.intValue() : 0;
                H0_2 detailsAdapter2 = fragment.detailsAdapter;
                detailsAdapter2.c(index, 1);
                // The postponed transition is also started from i and d in mode 0, so it starts
                // whether the image loads, is cleared or fails.
                fragment.startPostponedTransitionOnce();
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) resource;
                Object copyResult;
                try {
                    Bitmap.Config config = bitmap.getConfig();
                    // getConfig can return null for some formats; ARGB_8888 is used then so the
                    // copy still has a config.
                    if (config == null) config = Bitmap.Config.ARGB_8888;
                    copyResult = bitmap.copy(config, false);
                } catch (Throwable error) {
                    // Any Throwable from the copy is caught here and never leaves this callback.
                    copyResult = com.google.ads.interactivemedia.v3.impl.x_2.i(error);
                }
                Bitmap result = (Bitmap) (copyResult instanceof Z4.g_2 ? null : copyResult);
                // Without a usable copy, the current background stays as it is.
                if (result != null) {
                    MediaHelper mediaHelper = (MediaHelper) receiver;
                    Reference reference = (WeakReference) mediaHelper.executor;
                    // The reference to the previous layered drawable is cleared before the new one
                    // replaces it.
                    if (reference != null) reference.clear();
                    mediaHelper.executor = null;
                    Context context = (i0.w_2) mediaHelper.holder;
                    Drawable overlay = context.getDrawable(R.drawable.overlay_logo_gradient);
                    b5.c_2 newList = M3.a.k();
                    // Layer order, bottom to top: the photo, the gradient overlay if it exists,
                    // then the noise tile.
                    newList.add(new BitmapDrawable(context.getResources(), result));
                    if (overlay != null) {
                        // mutate() keeps later changes to this overlay from reaching other users
                        // of the same drawable resource.
                        newList.add(overlay.mutate());
                    }
                    // 32x32 black/white noise tile from a fixed LCG seed, drawn at very low alpha
                    int[] pixels = new int[1024];
                    int seed = 324508639;
                    for (int index = 0; index < 1024; index++) {
                        // Int multiplication wraps modulo 2^32, so the same tile comes out on
                        // every run.
                        seed = (seed * 1664525) + 1013904223;
                        // -16777216 is 0xFF000000 (opaque black) and -1 is 0xFFFFFFFF (opaque
                        // white).
                        pixels[index] = (seed & 1) == 0 ? -16777216 : -1;
                    }
                    // 32 × 32 = 1024, the pixel count filled above.
                    Bitmap noiseBitmap = Bitmap.createBitmap(pixels, 32, 32, Bitmap.Config.ARGB_8888);
                    BitmapDrawable noise = new BitmapDrawable(context.getResources(), noiseBitmap);
                    noise.setTileModeX(Shader.TileMode.REPEAT);
                    noise.setTileModeY(Shader.TileMode.REPEAT);
                    // 4 of 255 is about 1.6% opacity.
                    noise.setAlpha(4);
                    newList.add(noise);
                    LayerDrawable layerDrawable = new LayerDrawable((Drawable[]) M3.a.c(newList).toArray(new Drawable[0]));
                    mediaHelper.executor = new WeakReference<>(layerDrawable);
                    androidx.leanback.app.i manager = (androidx.leanback.app.i) mediaHelper.value;
                    manager.d.a = layerDrawable;
                    manager.h = layerDrawable;
                    // The drawable is stored in both fields even when it is not applied right
                    // away.
                    if (manager.l != null) {
                        manager.e(layerDrawable);
                    }
                }
                return;
            }
        }
    }

    private final void ignoreDrawable(Drawable drawable) {
    }

    @Override
    public final void i(Drawable drawable) {
        switch (this.mode) {
            case 0:
                ((DetailsFragment) extra).startPostponedTransitionOnce();
                return;
            default:
                return;
        }
    }

    @Override
    public final void d(Drawable drawable) {
        switch (this.mode) {
            case 0:
                ((DetailsFragment) extra).startPostponedTransitionOnce();
                return;
            default:
                // Only failures in mode 1 are logged, with the URL that failed.
                io.sentry.android.core.J_2.d("BackgroundHelper", "Failed to load background: " + ((String) extra));
                return;
        }
    }
}
