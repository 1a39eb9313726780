package uz.nirvanatv.app.util;

import ui.DelayedTextRunnable;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import widget.AppTextView;

/**
 * A special TextView that will be shown only after a delayed amount of time. It also ensures that it is shown for
 * at least a certain amount of time.
 *
 * <p>An instance of this class <strong>MUST</strong>
 * be created <strong>and</strong> used from the main thread.
 */
public final class ContentLoadingTextView extends AppTextView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * -1 means the view has not been shown, and hide() then hides it at once.
     */
    public long startTime = -1;

    public boolean postedHide;

    public boolean postedShow;

    public boolean dismissed;

    public final DelayedTextRunnable hideRunnable;

    public final DelayedTextRunnable showRunnable;

    /**
     * Constructor for Java code
     */
    public ContentLoadingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs, DEFAULT_VALUE);

        hideRunnable = new DelayedTextRunnable(this, DEFAULT_VALUE);

        showRunnable = new DelayedTextRunnable(this, 1);
    }

    public final void hide() {
        synchronized (this) {
            dismissed = true;

            removeCallbacks(showRunnable);

            postedShow = false;

            long diff = System.currentTimeMillis() - startTime;

            // The minimum visible time is 500 ms. Example: shown at t=2000 and hidden at t=2100
            // gives diff=100, so GONE is posted after 400 ms.
            if (diff >= DateUtils.SECOND_IN_MILLIS / 2 || startTime == -1) {
                // The view has been shown long enough Or was not shown at all. Therefore it will
                // be immediately hidden
                setVisibility(GONE);
            } else {
                // The view was shown for a too short time -> Delay hiding it for the rest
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
