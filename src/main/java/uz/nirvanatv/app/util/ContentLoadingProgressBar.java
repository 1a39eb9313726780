package uz.nirvanatv.app.util;

import ui.DelayedRunnable;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A special ProgressBar that will be shown only after a delayed amount of time. It also ensures that it is shown for
 * at least a certain amount of time.
 *
 * <p>An instance of this class <strong>MUST</strong>
 * be created <strong>and</strong> used from the main thread.
 */
public final class ContentLoadingProgressBar extends ProgressBar {

    public static final int DEFAULT_VALUE = 0;

    /**
     * -1 means the bar has not been shown, and hide() then hides it at once.
     */
    public long startTime = -1;

    public boolean postedHide;

    public boolean postedShow;

    public boolean dismissed;

    public final DelayedRunnable hideRunnable;

    public final DelayedRunnable showRunnable;

    /**
     * Constructor for Java code
     */
    public ContentLoadingProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs, DEFAULT_VALUE);

        hideRunnable = new DelayedRunnable(this, DEFAULT_VALUE);

        showRunnable = new DelayedRunnable(this, 1);
    }

    public final void hide() {
        synchronized (this) {
            dismissed = true;

            removeCallbacks(showRunnable);

            postedShow = false;

            long diff = System.currentTimeMillis() - startTime;

            // The minimum visible time is 500 ms. Example: shown at t=1000 and hidden at t=1200
            // gives diff=200, so GONE is posted after 300 ms.
            if (diff >= DateUtils.SECOND_IN_MILLIS / 2 || startTime == -1) {
                // The progress spinner has been shown long enough Or was not shown at all. Therefore it will
                // be immediately hidden
                setVisibility(GONE);
            } else {
                // The progress spinner was shown for a too short time -> Delay hiding it for the rest
                // of the minimum time
                if (!postedHide) {
                    postDelayed(hideRunnable, DateUtils.SECOND_IN_MILLIS / 2 - diff);

                    postedHide = true;
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Pending show and hide runnables are dropped on attach and detach, so none queued earlier
        // runs later.
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
    }

    public final boolean getMDismissed() {
        return dismissed;
    }

    public final void setMDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public final boolean getMPostedHide() {
        return postedHide;
    }

    public final void setMPostedHide(boolean postedHide) {
        this.postedHide = postedHide;
    }

    public final boolean getMPostedShow() {
        return postedShow;
    }

    public final void setMPostedShow(boolean postedShow) {
        this.postedShow = postedShow;
    }

    public final long getMStartTime() {
        return startTime;
    }

    public final void setMStartTime(long startTime) {
        this.startTime = startTime;
    }
}
