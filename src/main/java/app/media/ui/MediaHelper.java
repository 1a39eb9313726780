package app.media.ui;

import app.detail.BackgroundTarget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.leanback.app.BackgroundManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;

/**
 * The screen background behind the browse rows (type 6): options2 holds the activity, subtitleList
 * its BackgroundManager, actionGroups the display size, options the current url, downloader a
 * reference to the shown drawable and continueBackgroundTaskFactory the pending image target. The
 * shrinker merged unrelated library roles into this class; only this one is built.
 */
public class MediaHelper {

	// selects which of the combined roles this instance plays
	public final int type;
	public Object options2;
	public Object subtitleList;
	public Object actionGroups;
	public Object downloader;
	public Object continueBackgroundTaskFactory;
	public Object options;

	/**
	 * Reuses the activity's BackgroundManager when there is one. It attaches to the window only
	 * once.
	 */
	public MediaHelper(Activity activity) {

		super();

		type = 6;

		this.options2 = activity;

		BackgroundManager manager = BackgroundManager.getInstance(activity);
		if (!manager.isAttached()) {
			manager.attach(activity.getWindow());
		}
		manager.setAutoReleaseOnStop(false);
		this.subtitleList = manager;
		// The screen size is stored for sizing requests in loadImage.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.actionGroups = displayMetrics;
	}

    /**
     * Errors while cancelling are ignored, so the target is always cleared.
     */
    public void clearImage() {
    	BackgroundTarget target = (BackgroundTarget) continueBackgroundTaskFactory;
    	if (target != null) {
    		try {
				Activity activity = (Activity) options2;
				Glide.with(activity).clear(target);
    		} catch (Exception e) {}
			}
    	continueBackgroundTaskFactory = null;
    }

	/**
	 * A null or empty url clears the background. Repeating the current url does nothing.
	 */
	public void loadImage(String url) {
		if (url != null && url.length() != 0) {
			if (!url.equals((String) options)) {
				options = url;
				DisplayMetrics metrics = (DisplayMetrics) actionGroups;
				int screenWidth = metrics.widthPixels;
				int screenHeight = metrics.heightPixels;
				float max = 1920.0f;
				float maxHeight = 1080.0f;

				// never request more than 1920x1080, keeping the screen's aspect ratio
				float scale = Math.min(1.0f, Math.min(max / (screenWidth < 1 ? 1 : screenWidth),
						maxHeight / (screenHeight < 1 ? 1 : screenHeight)));
				// For example, 3840x2160 gives a scale of 0.5, so the request is 1920x1080.
				// 1280x720 gives a scale of 1, so the size is kept. Each side is at least 1.
				int reqWidth = (int) (screenWidth * scale);
				if (reqWidth < 1)
					reqWidth = 1;
				int reqHeight = (int) (screenHeight * scale);
				if (reqHeight < 1)
					reqHeight = 1;
				// The previous target and reference are cleared before a new request, so a late
				// result from the old url is not applied.
				clearImage();
				WeakReference r = (WeakReference) downloader;
				if (r != null)
					r.clear();
				downloader = null;

				Activity activity = (Activity) options2;
				// options already holds the new url here, so if this returns, a repeat of the same
				// url will not load it.
				if (activity.isDestroyed() || activity.isFinishing())
					return;

				BackgroundTarget newTarget = new BackgroundTarget(this, url);
				continueBackgroundTaskFactory = newTarget;

				RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(url);
				RequestOptions opts = new RequestOptions();
				DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
				RequestBuilder<Bitmap> applied = request.apply(opts
						.format(format)
						.override(reqWidth, reqHeight));
				RequestBuilder<Bitmap> builtRequest = applied.transform(new CenterCrop());
				builtRequest.into(newTarget);
			}
		} else {
			WeakReference r = (WeakReference) downloader;
			if (r != null)
				r.clear();
			downloader = null;
			options = null;
			clearImage();
			BackgroundManager helper = (BackgroundManager) subtitleList;
			if (helper.isAttached()) {
				helper.clearDrawable();
			}
		}
	}

	/**
	 * Failures while detaching the helper are ignored.
	 */
	public void reset() {
		clearImage();
		WeakReference r = (WeakReference) downloader;
		if (null != r)
			r.clear();
		downloader = null;
		try {
			BackgroundManager helper = (BackgroundManager) subtitleList;
			if (helper.isAttached())
				helper.release();
		} catch (Exception e) {
		}
	}
}
