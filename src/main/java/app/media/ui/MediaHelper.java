package app.media.ui;

import charmatch.MapBuilder;
import charmatch.MultiHolder;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListIterator;
import collect.FixedMap;

import player.Player;

import app.billing.MetricsClient;
import app.detail.BackgroundTarget;
import app.ui.animation.CodecController;

import codec.FetchFilesCoroutine;

import hash.Hashing;

import source.PeriodId;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;

import androidx.leanback.widget.T0_2;

import com.google.ads.interactivemedia.v3.impl.Z;
import com.google.ads.interactivemedia.v3.impl.c0_2;
import com.google.ads.interactivemedia.v3.impl.data.WebViewInitData;
import com.google.ads.interactivemedia.v3.impl.n_2;
import com.google.ads.interactivemedia.v3.internal.H6_2;
import com.google.ads.interactivemedia.v3.internal.I1_2;
import com.google.ads.interactivemedia.v3.internal.K6_2;
import com.google.ads.interactivemedia.v3.internal.M0_2;
import com.google.ads.interactivemedia.v3.internal.M1_2;
import com.google.ads.interactivemedia.v3.internal.r4_2;
import com.google.ads.interactivemedia.v3.internal.v8;

import host.Context2;

import io.sentry.J2_2;
import io.sentry.d2_2;
import io.sentry.j2_2;
import io.sentry.p2_2;
import io.sentry.q2_2;
import io.sentry.r_2;
import io.sentry.transport.p_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import tint.DrawableStore;
import tint.ThemeColors;
import tint.TintFilters;

import playback.MediaFormat2;
import playback.Period;
import playback.Timeline;

import sdk.NativeVideoCallbacks;
import sdk.SdkError;
import sdk.SdkHandler;

import events.EncodedPayload;
import events.EventRecord;

import settings.ClientOptions;

import tasks.TaskRunner;

import pool.PoolDefaults;

import checks.NullChecks;

import res.Streams;

import graphics.ColorMixer;

import dispatch.DispatchTask;

import util.ImageTypes;

import request.BaseImageOptions;
import request.ImageOptions;

import decode.BitmapFormat;

import downsample.Downsampler;

import gif.GifOptions;

import transform.DimTransformation;
import transform.ScaleTransformation;

/**
 * One class serves several unrelated roles. Each constructor sets type and gives the six Object
 * fields its own meaning, so a method only works on an instance built by the matching constructor,
 * and every cast inside it assumes that.
 */
public class MediaHelper implements v8, io.sentry.metrics.a {

	// selects which of the combined roles this instance plays
	public final int type;
	public Object options2;
	public Object subtitleList;
	public Object actionGroups;
	public Object downloader;
	public Object continueBackgroundTaskFactory;
	public Object options;

	public MediaHelper(NativeVideoCallbacks nativeVideoCallbacks, MultiHolder adMediaInfo, n_2 videoAdPlayer) {
		super();

		type = 4;

		new ArrayList<>();
		this.downloader = H6_2.m;
		this.options2 = nativeVideoCallbacks;
		this.subtitleList = adMediaInfo;
		this.downloader = K6_2.g(videoAdPlayer);
	}

	/**
	 * A null set becomes empty. options2 keeps an unmodifiable view, which still shows later
	 * changes to the caller's set, while subtitleList holds an unmodifiable copy.
	 */
	public MediaHelper(String packageName, String className, Set set) {
		super();

		type = 1;

		ClientOptions fileStore = ClientOptions.DEFAULT;

		if (set == null) {
			set = Collections.emptySet();
		} else {
			set = Collections.unmodifiableSet(set);
		}
		this.options2 = set;

		Map emptyMap = Collections.emptyMap();

		this.actionGroups = packageName;
		this.downloader = className;
		this.continueBackgroundTaskFactory = fileStore;

		HashSet hashSet = new HashSet(set);
		Iterator iterator = emptyMap.values().iterator();
		if (iterator.hasNext()) {
			throw Hashing.unexpectedEntry(iterator);
		}
		this.subtitleList = Collections.unmodifiableSet(hashSet);
	}

	/**
	 * Reuses the manager of an existing fragment when there is one. It attaches to the decor view
	 * only once. mutate keeps the copied drawable from sharing state with its source.
	 */
	public MediaHelper(Context2 activity) {

		super();

		type = 6;

		this.options2 = activity;

		androidx.leanback.app.a fragment = (androidx.leanback.app.a) activity.getFragmentManager().findFragmentByTag("androidx.leanback.app.i");
		androidx.leanback.app.i manager;
		if (fragment == null || (manager = fragment.m) == null) {
			manager = new androidx.leanback.app.i(activity);
		}
		if (!manager.i) {
			View decorView = activity.getWindow().getDecorView();
			if (manager.i) {
				throw new IllegalStateException("Already attached to " + manager.c);
			}
			manager.c = decorView;
			manager.i = true;
			Drawable drawable = manager.d.a;
			manager.h = drawable == null ? null : drawable.getConstantState().newDrawable().mutate();
			manager.f();
		}
		manager.g = false;
		this.subtitleList = manager;
		// The screen size is stored for sizing requests in loadImage.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.actionGroups = displayMetrics;
	}

	public MediaHelper(TaskRunner img) {
		type = 3;

		NullChecks.checkParameter(img, "taskRunner");
		this.options2 = img;
		this.options = PoolDefaults.INSTANCE;
	}

	public MediaHelper(FetchFilesCoroutine fetchFiles, MediaFormat mediaFormat, MediaFormat2 mediaFormat2, Surface surface, MediaCrypto mediaCrypto, CodecController controller) {
        this.type = 2;
        this.options2 = fetchFiles;
        this.subtitleList = mediaFormat;
        this.actionGroups = mediaFormat2;
        this.downloader = surface;
        this.continueBackgroundTaskFactory = mediaCrypto;
        this.options = controller;
    }

	/**
	 * Type 9 leaves every tint group null.
	 */
	public MediaHelper(int i) {
		super();
		this.type = i;
		switch (this.type) {
			case 9:

				break;
			default:
				// drawable ids, grouped by the tint they receive
				this.options2 = new int[]{2131230836, 2131230834, 2131230760};
				this.subtitleList = new int[]{2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789};
				this.actionGroups = new int[]{2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832};
				this.downloader = new int[]{2131230809, 2131230775, 2131230808};
				this.continueBackgroundTaskFactory = new int[]{2131230827, 2131230837};
				this.options = new int[]{2131230763, 2131230769, 2131230764, 2131230770};
				break;
		}
	}

	public MediaHelper(com.google.ads.interactivemedia.v3.impl.c_2 sdkImpl, SdkHandler handler, String str, List list, SortedSet sortedSet, K6_2 viewRetriever) {
		this.type = 5;
		this.options2 = handler;
		this.subtitleList = str;
		this.actionGroups = list;
		this.downloader = sortedSet;
		this.continueBackgroundTaskFactory = viewRetriever;
		Objects.requireNonNull(sdkImpl);
		this.options = sdkImpl;
	}

	/**
	 * Starts with an empty list and an empty map, so updateSelection works before anything else is
	 * set.
	 */
	public MediaHelper(Period nonceManager) {
		this.type = 0;
		this.options2 = nonceManager;
		FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
		this.subtitleList = ArrayFixedList.EMPTY;
		this.actionGroups = FixedMap.EMPTY;
	}

	/**
	 * The queue feeds drainQueue, the worker runs flushes, and options supplies the permits that b
	 * waits on.
	 */
	public MediaHelper(J2_2 sentryOptions, MetricsClient client) {
		this.type = 7;
		this.continueBackgroundTaskFactory = new io.sentry.util.a();
		this.options = new T0_2(18);
		this.options2 = sentryOptions;
		this.subtitleList = client;
		this.actionGroups = new ConcurrentLinkedQueue();
		this.downloader = new d2_2(sentryOptions);
	}

    public static boolean contains2(int[] ids, int id) {
		for (int value : ids) {
			if (value == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * ColorStateList uses the first state set that matches, so disabled comes first and the empty
	 * set, which matches everything, must stay last.
	 */
	public static ColorStateList createColorStateList(Context context, int baseColor) {
		int[][] states = new int[4][];
		int[] colors = new int[4];
		int highlight = ThemeColors.getThemeAttrColor(context, 2130968888);
		int disabledColor = ThemeColors.getDisabledThemeAttrColor(context, 2130968883);
		states[0] = ThemeColors.DISABLED_STATE_SET;
		colors[0] = disabledColor;
		states[1] = ThemeColors.PRESSED_STATE_SET;
		colors[1] = ColorMixer.composite(highlight, baseColor);
		states[2] = ThemeColors.FOCUSED_STATE_SET;
		colors[2] = ColorMixer.composite(highlight, baseColor);
		states[3] = ThemeColors.EMPTY_STATE_SET;
		colors[3] = baseColor;
		return new ColorStateList(states, colors);
	}

	/**
	 * periodUid stays null for an empty timeline, and adGroupIndex stays -1 while an ad plays. The
	 * content position is turned from ms to us and made relative to the period before looking up
	 * the next ad group.
	 */
	public static PeriodId findMatchingPeriod(Player imaMediaPlayer, FixedList list, PeriodId imaMediaItem, Period imaMediaFeature) {
		Object periodUid;
		Timeline timeline = imaMediaPlayer.getCurrentTimeline();
		int periodIndex = imaMediaPlayer.getCurrentPeriodIndex();
		if (timeline.isEmpty()) {
			periodUid = null;
		} else {
			periodUid = timeline.getUidOfPeriod(periodIndex);
		}
		int adGroupIndex = -1;
		if (!imaMediaPlayer.isPlayingAd() && !timeline.isEmpty()) {
			Period period = timeline.getPeriod(periodIndex, imaMediaFeature, false);
			long positionUs = ImageTypes.msToUs(imaMediaPlayer.getContentPosition()) - imaMediaFeature.positionInWindowUs;
			adGroupIndex = period.adPlaybackState.getAdGroupIndexAfterPositionUs(positionUs, period.durationUs);
		}
		for (int i = 0; i < list.size(); i++) {
			PeriodId candidate = (PeriodId) list.get(i);
			if (matchesPeriod(candidate, periodUid, imaMediaPlayer.isPlayingAd(), imaMediaPlayer.getCurrentAdGroupIndex(), imaMediaPlayer.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
				return candidate;
			}
		}
		// imaMediaItem is tried only when the list is empty. A non-empty list with no match gives
		// null.
		if (list.isEmpty() && imaMediaItem != null && matchesPeriod(imaMediaItem, periodUid, imaMediaPlayer.isPlayingAd(), imaMediaPlayer.getCurrentAdGroupIndex(), imaMediaPlayer.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
			return imaMediaItem;
		}
		return null;
	}

	/**
	 * A source that is not a bitmap, or not exactly dimension px square, is drawn into a new
	 * square ARGB_8888 bitmap. The progress layer tiles that bitmap horizontally so it fills any
	 * width.
	 */
	public static LayerDrawable createProgressDrawable(DrawableStore drawableStore, Context context, int dimensionId) {
		BitmapDrawable tiledDrawable;
		Drawable progressDrawable;
		Drawable secondaryDrawable;
		int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimensionId);
		Drawable progressSource = drawableStore.getDrawable(context, 2131230823);
		Drawable secondarySource = drawableStore.getDrawable(context, 2131230824);
		if (!(progressSource instanceof BitmapDrawable) || progressSource.getIntrinsicWidth() != dimensionPixelSize || progressSource.getIntrinsicHeight() != dimensionPixelSize) {
			Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			progressSource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
			progressSource.draw(canvas);
			BitmapDrawable progressBitmap = new BitmapDrawable(bitmap);
			tiledDrawable = new BitmapDrawable(bitmap);
			progressDrawable = progressBitmap;
		} else {
			progressDrawable = progressSource;
			tiledDrawable = new BitmapDrawable(((BitmapDrawable) progressSource).getBitmap());
		}
		tiledDrawable.setTileModeX(Shader.TileMode.REPEAT);
		if (!(secondarySource instanceof BitmapDrawable) || secondarySource.getIntrinsicWidth() != dimensionPixelSize || secondarySource.getIntrinsicHeight() != dimensionPixelSize) {
			Bitmap secondaryBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(secondaryBitmap);
			secondarySource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
			secondarySource.draw(canvas2);
			secondaryDrawable = new BitmapDrawable(secondaryBitmap);
		} else {
			secondaryDrawable = secondarySource;
		}
		// The layer order must match the ids below: background, secondary progress, progress.
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{progressDrawable, secondaryDrawable, tiledDrawable});
		layerDrawable.setId(0, android.R.id.background);
		layerDrawable.setId(1, android.R.id.secondaryProgress);
		layerDrawable.setId(2, android.R.id.progress);
		return layerDrawable;
	}

	/**
	 * The uid must match first, and a null obj never matches. During an ad, the group and index
	 * must both match. During content, the id must be a content id (group -1) that names the same
	 * upcoming ad group.
	 */
	public static boolean matchesPeriod(PeriodId periodId, Object obj, boolean isPlayingAd, int adGroup, int adIndex, int nextAdGroup) {
		if (!periodId.periodUid.equals(obj)) {
			return false;
		}
		int groupIndex = periodId.adGroupIndex;
		if (isPlayingAd && groupIndex == adGroup && periodId.adIndexInAdGroup == adIndex) {
			return true;
		}
		return !isPlayingAd && groupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroup;
	}

	/**
	 * A null mode falls back to the default. mutate keeps the filter off other drawables that
	 * share the same constant state.
	 */
	public static void tintDrawable(Drawable drawable, int i, PorterDuff.Mode mode) {
		if (mode == null) {
			mode = TintFilters.DEFAULT_MODE;
		}
		drawable.mutate().setColorFilter(TintFilters.getPorterDuffColorFilter(i, mode));
	}

    @Override
    public void H(Throwable throwable) {
    	SdkError error = new SdkError(
                1,
                1,
                "Error initializing the SDK",
                null);
    	Z z = new Z(error);
		(((com.google.ads.interactivemedia.v3.impl.c_2)  options).h).D(z);
	}

	/**
	 * On shutdown, this flushes, queues the close task on the worker and returns at once.
	 * Otherwise it waits up to the shutdown timeout on the worker, then drains on this thread. For
	 * example, 2500 queued items are sent as batches of 1000, 1000 and 500.
	 */
	@Override
	public void a(boolean shutdown) {
		d2_2 scopesBackgroundWorker = (d2_2) this.downloader;
		if (shutdown) {
			flushMetrics(true);
			scopesBackgroundWorker.submit(new DispatchTask(25, this));
			return;
		}
		scopesBackgroundWorker
				.a(((J2_2) options2).getShutdownTimeoutMillis());
		if (((ConcurrentLinkedQueue) actionGroups).isEmpty()) {
			return;
		}
		while (true) {
			drainQueue();
			if (((ConcurrentLinkedQueue) actionGroups).isEmpty()) {
				return;
			}
		}
	}

	/**
	 * Waits up to timeoutMillis for a shared permit that drainQueue releases.
	 */
	@Override
	public void b(long timeoutMillis) {
		flushMetrics(true);
		try {
			T0_2 batchSemaphore = (T0_2) this.options;
			TimeUnit timeUnit = TimeUnit.MILLISECONDS;
			((p_2) batchSemaphore.n_3).tryAcquireSharedNanos(1, timeUnit.toNanos(timeoutMillis));
		} catch (InterruptedException e) {
			((J2_2) this.options2)
					.getLogger()
					.m(j2_2.ERROR, "Failed to flush metrics events", e);
			// Restores the interrupt flag, which catching InterruptedException clears, so callers
			// can still see it.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Hands the init event to the handler of options so it runs on that handler's thread.
	 */
	@Override
    public void b0(Object webViewInitEvent) {
		WebViewInitData data = (WebViewInitData) webViewInitEvent;

		SdkHandler handler = (SdkHandler) options2;
		SortedSet allowedOrigins = (SortedSet) downloader;
		K6_2 viewControllerRetriever = (K6_2) continueBackgroundTaskFactory;
		String str = (String) subtitleList;
		List list = (List) actionGroups;
		c0_2 androidHandlerWebViewInitEvent = new c0_2(this, handler, str, list, allowedOrigins,
				viewControllerRetriever, data);

		((com.google.ads.interactivemedia.v3.impl.c_2)  options).k.post(androidHandlerWebViewInitEvent);
	}

	/**
	 * The metadata map must be set before entries are added.
	 */
	public void putAutoMetadata(String key, String value) {
		HashMap map = (HashMap) this.options;
		if (map == null) {
			throw new IllegalStateException("Property \"autoMetadata\" has not been set");
		}
		map.put(key, value);
	}

	/**
	 * A null id adds nothing. A period missing from the new timeline keeps its previously recorded
	 * timeline if there is one. Otherwise it is left out of the map.
	 */
	public void updateTrack(MapBuilder builder, PeriodId periodId, Timeline timeline) {
		if (periodId == null) {
			return;
		}
		int periodIndex = timeline.getIndexOfPeriod(periodId.periodUid);
		if (periodIndex == -1) {
			Timeline knownTimeline = (Timeline) ((FixedMap) actionGroups).get(periodId);
			if (knownTimeline != null) {
				builder.put(periodId, knownTimeline);
				return;
			}
			return;
		}
		builder.put(periodId, timeline);
	}


    /**
     * equals and hashCode switch on the same type, so value equality for type 4 and identity for
     * the rest stay consistent.
     */
    @Override
	public boolean equals(Object object) {
		switch (this.type) {
			case 4:
				return object != null && I1_2.a(this, object);
			default:
				return super.equals(object);
		}
    }

	/**
	 * Collects every missing name before throwing, so one message lists them all. For example, if
	 * options2 and options are null the message is "Missing required properties: transportName
	 * autoMetadata". subtitleList is not checked.
	 */
	public EventRecord build() {
		String str = ((String) this.options2) == null ? " transportName" : "";
		if (((EncodedPayload) this.actionGroups) == null) {
			str = str.concat(" encodedPayload");
		}
		if (((Long) this.downloader) == null) {
			str = M0_2.l(str, " eventMillis");
		}
		if (((Long) this.continueBackgroundTaskFactory) == null) {
			str = M0_2.l(str, " uptimeMillis");
		}
		if (((HashMap) this.options) == null) {
			str = M0_2.l(str, " autoMetadata");
		}
		if (!str.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(str));
		}
		return new EventRecord(
				(String) this.options2,
				(Integer) this.subtitleList,
				(EncodedPayload) this.actionGroups,
				(Long) this.downloader,
				(Long) this.continueBackgroundTaskFactory,
				(HashMap) this.options);
	}

    /**
     * Errors while cancelling are ignored, so the target is always cleared.
     */
    public void clearImage() {
    	BackgroundTarget target = (BackgroundTarget) continueBackgroundTaskFactory;
    	if (target != null) {
    		try {
				Context2 activity = (Context2) options2;
				com.bumptech.glide.b_2.b(activity).e(activity).o(target);
    		} catch (Exception e) {}
			}
    	continueBackgroundTaskFactory = null;
    }

    @Override
    public int hashCode() {
		switch (this.type) {
			case 4:
				return M1_2.a(this);
			default:
				return super.hashCode();
		}
	}

	/**
	 * Takes at most 1000 items per call. Every polled item releases one permit whether or not the
	 * send throws IOException, so threads waiting in b are woken even after a failed send.
	 */
	public void drainQueue() {
		ArrayList processItems = new ArrayList(1000);
		do {
			p2_2 processItem = (p2_2) ((ConcurrentLinkedQueue) actionGroups).poll();
			if (processItem != null) {
				processItems.add(processItem);
			}
			if (((ConcurrentLinkedQueue) actionGroups).isEmpty()) {
				break;
			}
		} while (processItems.size() < 1000);
		if (!processItems.isEmpty()) {
			q2_2 envelope =  new q2_2(processItems);
			MetricsClient client = (MetricsClient) this.subtitleList;
			try {
				if (false) {
					throw (IOException) null;
				}
				client.sendEnvelope(client.buildEnvelope(envelope), null);
			} catch (IOException e) {
				((J2_2) client.options).getLogger()
						.l(j2_2.WARNING, e, "Capturing metrics failed.");
			}
			for (int i = 0; i < processItems.size(); i++) {
				T0_2 batchSemaphore = (T0_2) this.options;
				int ignored = p_2.m;
				((p_2) batchSemaphore.n_3).releaseShared(1);
			}
		}
	}

    /**
     * Returns null for ids that get no tint. The array checks read the groups filled by the int
     * constructor, so this needs an instance built with a type other than 9.
     */
    public ColorStateList resolveTint(Context context, int drawableId) {
		if (drawableId == 2131230780) {
			return Streams.getColorStateList(context, 2131099669);
		}
		if (drawableId == 2131230826) {
			return Streams.getColorStateList(context, 2131099672);
		}
		if (drawableId == 2131230825) {
			int[][] states = new int[3][];
			int[] colors = new int[3];
			ColorStateList themeColors = ThemeColors.getThemeAttrColorStateList(context, 2130968940);
			// A stateful theme list gives its own disabled and default colors. Otherwise both come
			// from the theme attribute, and only the checked color comes from a separate
			// attribute.
			if (themeColors == null || !themeColors.isStateful()) {
				states[0] = ThemeColors.DISABLED_STATE_SET;
				colors[0] = ThemeColors.getDisabledThemeAttrColor(context, 2130968940);
				states[1] = ThemeColors.CHECKED_STATE_SET;
				colors[1] = ThemeColors.getThemeAttrColor(context, 2130968887);
				states[2] = ThemeColors.EMPTY_STATE_SET;
				colors[2] = ThemeColors.getThemeAttrColor(context, 2130968940);
			} else {
				states[0] = ThemeColors.DISABLED_STATE_SET;
				colors[0] = themeColors.getColorForState(states[0], 0);
				states[1] = ThemeColors.CHECKED_STATE_SET;
				colors[1] = ThemeColors.getThemeAttrColor(context, 2130968887);
				states[2] = ThemeColors.EMPTY_STATE_SET;
				colors[2] = themeColors.getDefaultColor();
			}
			return new ColorStateList(states, colors);
		}
		if (drawableId == 2131230768) {
			return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130968883));
		}
		if (drawableId == 2131230762) {
			return createColorStateList(context, 0);
		}
		if (drawableId == 2131230767) {
			return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130968881));
		}
		if (drawableId != 2131230821 && drawableId != 2131230822) {
			if (contains2((int[]) this.subtitleList, drawableId)) {
				return ThemeColors.getThemeAttrColorStateList(context, 2130968889);
			}
			if (contains2(
					(int[]) this.continueBackgroundTaskFactory,
					drawableId)) {
				return Streams.getColorStateList(context, 2131099668);
			}
			if (contains2(
					(int[]) this.options,
					drawableId)) {
				return Streams.getColorStateList(context, 2131099667);
			}
			if (drawableId == 2131230818) {
				return Streams.getColorStateList(context, 2131099670);
			}
			return null;
		}
		return Streams.getColorStateList(context, 2131099671);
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

				Context2 activity = (Context2) options2;
				// options already holds the new url here, so if this returns, a repeat of the same
				// url will not load it.
				if (activity.isDestroyed() || activity.isFinishing())
					return;

				BackgroundTarget newTarget = new BackgroundTarget(this, url);
				continueBackgroundTaskFactory = newTarget;

				com.bumptech.glide.k_2 request = com.bumptech.glide.b_2.b(activity).e(activity).m().Q(url);
				BaseImageOptions opts = new ImageOptions();
				BitmapFormat format = BitmapFormat.PREFER_ARGB_8888;
				BaseImageOptions applied = request.J_4(((ImageOptions) ((ImageOptions) opts
						.set(Downsampler.DECODE_FORMAT, format)
						.set(GifOptions.DECODE_FORMAT, format))
						.prepare())
						.override(reqWidth, reqHeight));
				ScaleTransformation imageOptions = new ScaleTransformation();
				imageOptions.width = reqWidth;
				imageOptions.height = reqHeight;
				com.bumptech.glide.k_2 builtRequest = (com.bumptech.glide.k_2) applied.transform(imageOptions, new DimTransformation());
				builtRequest.M(newTarget, builtRequest);
			}
		} else {
			WeakReference r = (WeakReference) downloader;
			if (r != null)
				r.clear();
			downloader = null;
			options = null;
			clearImage();
			androidx.leanback.app.i helper = (androidx.leanback.app.i) subtitleList;
			if (helper.i) {
				helper.d.a = null;
				helper.h = null;
				if (helper.l != null)
					helper.e(helper.a());
			}
		}
	}

	/**
	 * Without waiting, the flush is scheduled 5000 ms later. The lock from
	 * continueBackgroundTaskFactory is closed on both the normal and the throwing path. A rejected
	 * task is only logged.
	 */
	public void flushMetrics(boolean shouldWait) {
		r_2 create = ((io.sentry.util.a) this.continueBackgroundTaskFactory).a();
		try {
			try {
				int delay = 0;
				if (!shouldWait) {
					delay = 5000;
				}
				((d2_2) this.downloader).c(new r4_2(17, this), delay);
			} catch (RejectedExecutionException e) {
				((J2_2) this.options2).getLogger().m(j2_2.WARNING, "Metrics batch processor flush task rejected", e);
			}
		} catch (Throwable th) {
			try {
				create.close();
			} catch (Throwable th2) {
				th.addSuppressed(th2);
			}
			throw th;
		}
		create.close();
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
			androidx.leanback.app.i helper = (androidx.leanback.app.i) subtitleList;
			if (helper.i)
				helper.c();
		} catch (Exception e) {
		}
	}


	/**
	 * Rebuilds the known period-to-timeline map. updateTrack reads the previous map from
	 * actionGroups for fallbacks, so actionGroups must be replaced only after every updateTrack
	 * call.
	 */
	public void updateSelection(Timeline timeline) {
		MapBuilder builder = new MapBuilder(4, 1);
		// With no list, the three single ids are added once each: options is skipped when it
		// equals continueBackgroundTaskFactory, and downloader is skipped when it equals either
		// one.
		if (((FixedList) this.subtitleList).isEmpty()) {
			updateTrack(builder, (PeriodId) this.continueBackgroundTaskFactory, timeline);
			if (!Objects.equals((PeriodId)
					options, (PeriodId)
					continueBackgroundTaskFactory)) {
				updateTrack(builder, (PeriodId) this.options, timeline);
			}
			if (!Objects.equals((PeriodId)
					downloader, (PeriodId)
					continueBackgroundTaskFactory)
					&& !Objects.equals((PeriodId)
					downloader, (PeriodId)
					options)) {
				updateTrack(builder, (PeriodId) this.downloader, timeline);
			}
		} else {
			for (int i = 0; i < ((FixedList) this.subtitleList).size(); i++) {
				updateTrack(builder, (PeriodId) ((FixedList) this.subtitleList).get(i), timeline);
			}
			// downloader is added on top of the list unless the list already holds it.
			if (!((FixedList) this.subtitleList).contains(
					(PeriodId) this.downloader)) {
				updateTrack(builder, (PeriodId) this.downloader, timeline);
			}
		}
		this.actionGroups = builder.build(true);
	}
}
