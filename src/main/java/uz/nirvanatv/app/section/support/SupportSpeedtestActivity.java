/*
 * Speed-test support screen that measures download speed and shows it on a gauge, a verdict line
 * and an average panel. onCreate binds every view, wires the buttons, fills the device panel and
 * sorts the screen resolution into a tier, then calls loadRegion to start a task from
 * SpeedTestEngine. The mPhase field decides which updates take effect: showResult and showError
 * act only while it is MEASURING, and onPause drops a running measurement back to the idle state.
 * mLifecycleGuard is attached to the activity in onCreate under its lock and torn down in
 * onDestroy, together with any pending task.
 */
package uz.nirvanatv.app.section.support;

import ui.ButtonClickListener;
import supportui.SpeedometerState;
import ui.TestPhase;

import measurement.ActivityGuard;
import measurement.ResolutionTier;
import measurement.SpeedResult;
import measurement.SpeedTestEngine;
import measurement.SpeedVerdict;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import callbacks.SpeedtestCallback;

import util.SizePair;

import network.SpeedTestTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import base.BaseActivity;

import uz.nirvanatv.app.R;

/**
 * Support "Speed Test" screen: measures download speed and shows the result on the gauge +
 * average panel.
 */
public final class SupportSpeedtestActivity extends BaseActivity {

    /**
     * View fields are null until onCreate assigns them through findRequiredView, so no state
     * method may run before that.
     */
    public SpeedometerView mSpeedometer;
    public TextView mStatus;
    public TextView mVerdict;
    public LinearLayout mAverageHolder;
    public TextView mAverageSpeed;
    public NestedScrollView mScrollContainer;
    public Button mDetailsToggle;
    public LinearLayout mDetailsPanel;
    public TextView mDetailsHint;
    public TextView mClientIp;
    public TextView mServerInfo;
    public Button mMeasure;
    public Button mShare;

    /**
     * Shared with other threads through its lock; onCreate sets activity only while finished is
     * false, and onDestroy sets finished before clearing the guard's handler and executor.
     */
    public final ActivityGuard mLifecycleGuard = new ActivityGuard();
    /**
     * Starts in LOADING_REGION, matching what loadRegion sets when onCreate calls it.
     */
    public TestPhase mPhase = TestPhase.LOADING_REGION;
    /**
     * Reset to null on every loadRegion call, so a stale region never outlives a reload.
     */
    public String mRegion;
    public boolean mResumed;
    /**
     * Holds the single in-flight task; loadRegion and onDestroy cancel it before it is replaced or
     * dropped.
     */
    public SpeedTestTask mPendingTask;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view lookups below, or each findRequiredView call would find nothing
        // and throw.
        setContentView(R.layout.activity_support_speedtest);

        mAverageHolder = findRequiredView(R.id.support_speedtest_average_holder);
        mAverageSpeed = findRequiredView(R.id.support_speedtest_average_speed);
        mClientIp = findRequiredView(R.id.support_speedtest_client_ip);
        mServerInfo = findRequiredView(R.id.support_speedtest_server_info);
        mDetailsPanel = findRequiredView(R.id.support_speedtest_details_panel);
        mDetailsToggle = findRequiredView(R.id.support_speedtest_details_toggle);
        mDetailsHint = findRequiredView(R.id.support_speedtest_details_hint);
        mMeasure = findRequiredView(R.id.support_speedtest_measure);
        mScrollContainer = findRequiredView(R.id.support_speedtest_container);
        mShare = findRequiredView(R.id.support_speedtest_share);
        mSpeedometer = findRequiredView(R.id.support_speedtest_meter);
        mStatus = findRequiredView(R.id.support_speedtest_status);
        mVerdict = findRequiredView(R.id.support_speedtest_verdict);

        // Polite screen-reader announcement on each status change without being intrusive.
        mStatus.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        mVerdict.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);

        final Toolbar toolbar = findRequiredView(R.id.toolbar);
        setSupportActionBar(toolbar);
        final com.bumptech.glide.c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        if (actionBar != null) {
            actionBar.F();
        }
        setTitle(getString(R.string.profile_speedtest));

        // Attach this screen to the guard unless it has already been finished.
        synchronized (mLifecycleGuard.lock) {
            // Checking finished under the same lock onDestroy uses means a guard already marked
            // finished never gets this activity attached.
            if (!mLifecycleGuard.finished) {
                mLifecycleGuard.activity = this;
            }
        }

        // Each listener receives this activity and its own index from 0 to 3, one per clickable
        // view.
        mMeasure.setOnClickListener(new ButtonClickListener(this, 0));
        mShare.setOnClickListener(new ButtonClickListener(this, 1));
        mDetailsToggle.setOnClickListener(new ButtonClickListener(this, 2));
        mClientIp.setOnClickListener(new ButtonClickListener(this, 3));

        // Device-panel rows.
        ((TextView) findViewById(R.id.support_speedtest_app_version))
                .setText("1.0.14");
        ((TextView) findViewById(R.id.support_speedtest_user_agent)).setText(
                String.format(
                        Locale.US,
                        "%s/%s (Android %s; %s; %s %s; %s) %s",
                        "android",
                        "1.0.14",
                        Build.VERSION.RELEASE,
                        Build.MODEL,
                        Build.BRAND,
                        Build.DEVICE,
                        Locale.getDefault().getLanguage(),
                        "okhttp/4.12.0"
                )
        );
        // "Current time" is a snapshot taken on activity open, not a live clock.
        ((TextView) findViewById(R.id.support_speedtest_current_time)).setText(
                new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date())
        );
        // Physical device resolution. On Android 11+ read the window bounds; on older versions
        // fall back to the legacy DisplayMetrics accessor.
        final SizePair<Integer, Integer> resPair;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Rect bounds = getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
            resPair = new SizePair<>(bounds.width(), bounds.height());
        } else {
            final DisplayMetrics metrics = new DisplayMetrics();
            //noinspection deprecation
            final Display def = getSystemService(WindowManager.class).getDefaultDisplay();
            // If there is no default display, metrics keeps its zero fields, so the size becomes
            // 0x0 and the tier falls through to HD.
            if (def != null) def.getRealMetrics(metrics);
            resPair = new SizePair<>(metrics.widthPixels, metrics.heightPixels);
        }
        final int w = resPair.width;
        final int h = resPair.height;
        final TextView resolutionView = findViewById(R.id.support_speedtest_resolution);
        // Comparing long and short edges makes the tier independent of orientation: a portrait
        // 1080x1920 screen gives long 1920 and short 1080, which is FULL_HD.
        final int longEdge = Math.max(w, h);
        final int shortEdge = Math.min(w, h);
        final ResolutionTier tier;
        // Both edges must reach the bound. For example 2560x1440 fails the 4K test (2560 < 3840)
        // but passes 1920/1080, giving FULL_HD, while 1280x720 or anything smaller is HD.
        if (longEdge >= 3840 && shortEdge >= 2160) {
            tier = ResolutionTier.UHD_4K;
        } else if (longEdge >= 1920 && shortEdge >= 1080) {
            tier = ResolutionTier.FULL_HD;
        } else {
            tier = ResolutionTier.HD;
        }
        // The switch expression covers all three tiers and yields a string resource id, so
        // setText(int) looks up the label.
        resolutionView.setText(
                switch (tier) {
                    case UHD_4K -> R.string.support_speedtest_resolution_label_4k;
                    case FULL_HD -> R.string.support_speedtest_resolution_label_1080p;
                    case HD -> R.string.support_speedtest_resolution_label_720p;
                }
        );

        // Called last because loadRegion updates the views bound above and starts the first task.
        loadRegion();
    }

    @Override
    public final void onDestroy() {
        // The task is cancelled before the reference is cleared, so it is not left running after
        // the activity is gone.
        if (mPendingTask != null) {
            mPendingTask.cancel();
        }
        mPendingTask = null;
        // Mark the guard finished under its lock, then clear pending work and stop its handler and executor.
        synchronized (mLifecycleGuard.lock) {
            mLifecycleGuard.finished = true;
        }
        // Runs outside the lock, after finished is already true, so onCreate's attach check cannot
        // succeed again.
        mLifecycleGuard.clearPending(true);
        mLifecycleGuard.handler.removeCallbacksAndMessages(null);
        mLifecycleGuard.executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home arrow is routed through the back dispatcher so it behaves exactly like
        // the back button.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // A measurement in progress is abandoned when the screen pauses.
        if (mPhase == TestPhase.MEASURING) {
            // showIdle moves the phase to READY, so any result or failure arriving later is
            // ignored by showResult and showError.
            showIdle();
        }
        super.onPause();
    }

    /** Resets the screen to the loading state and requests the region for the next measurement. */
    public final void loadRegion() {
        // Cancelling first keeps a single task in flight, because the reference is overwritten
        // further down.
        if (mPendingTask != null) {
            mPendingTask.cancel();
        }
        mRegion = null;
        mPhase = TestPhase.LOADING_REGION;
        mSpeedometer.setState(SpeedometerState.LOADING);
        mStatus.setText(R.string.support_speedtest_loading_region);
        mVerdict.setVisibility(View.GONE);
        mAverageHolder.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);
        // Measuring stays disabled while the region loads; every other state method re-enables the
        // button.
        mMeasure.setEnabled(false);
        mMeasure.setText(R.string.support_speedtest_loading_btn);
        setMeasureTint(R.color.red_400);

        // The new task is stored before start so onDestroy or the next reload can cancel it.
        mPendingTask = SpeedTestEngine.getInstance().startTest();
        mPendingTask.start(new SpeedtestCallback(9, this));
    }

    /** Resets to the "ready to measure" visual state. */
    public final void showIdle() {
        // Clear pending guard work before resetting the UI.
        mLifecycleGuard.clearPending(false);
        // Clearing the guard before this point means pending guard work cannot follow the reset.
        mPhase = TestPhase.READY;
        mSpeedometer.setState(SpeedometerState.IDLE);
        mStatus.setText(R.string.support_speedtest_ready);
        mVerdict.setVisibility(View.GONE);
        mAverageHolder.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);
        mMeasure.setEnabled(true);
        mMeasure.setText(R.string.support_speedtest_start);
        setMeasureTint(R.color.red_400);
    }

    /**
     * Resolves the color resource through the button's own context and applies it as a
     * single-color background tint; every state currently passes red_400.
     */
    public final void setMeasureTint(final int colorRes) {
        mMeasure.setBackgroundTintList(ColorStateList.valueOf(mMeasure.getContext().getColor(colorRes)));
    }

    /**
     * Unlike showResult and showError, it has no phase check, so it takes effect from any phase
     * and offers a retry.
     */
    public final void showRegionError(final int messageRes) {
        mPhase = TestPhase.REGION_ERROR;
        mSpeedometer.setState(SpeedometerState.ERROR);
        mStatus.setText(messageRes);
        mVerdict.setVisibility(View.VISIBLE);
        mVerdict.setText(R.string.support_speedtest_verdict_measurement_error);
        mAverageHolder.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);
        mMeasure.setEnabled(true);
        mMeasure.setText(R.string.support_speedtest_retry_btn);
        setMeasureTint(R.color.red_400);
    }

    public final void showResult(final SpeedResult result) {
        // Discard late callbacks once the UI has moved to another phase.
        final double mbps = result.mbps;
        // Late results are dropped unless the phase is MEASURING, for example after onPause has
        // already reset to READY.
        if (mPhase != TestPhase.MEASURING) return;
        mPhase = TestPhase.RESULT;
        mSpeedometer.setState(SpeedometerState.RESULT);
        mSpeedometer.animateValue(mbps, true);
        mStatus.setText(R.string.support_speedtest_done);
        mVerdict.setVisibility(View.VISIBLE);
        final SpeedVerdict verdict;
        // Lower bounds are inclusive: NaN or 2.9 gives SD, 3.0 to 9.99 gives HD, exactly 10.0
        // gives FULL_HD, and 25.0 or more gives UHD_4K.
        if (Double.isNaN(mbps) || mbps < 3.0) {
            verdict = SpeedVerdict.SD;
        } else if (mbps < 10.0) {
            verdict = SpeedVerdict.HD;
        } else if (mbps < 25.0) {
            verdict = SpeedVerdict.FULL_HD;
        } else {
            verdict = SpeedVerdict.UHD_4K;
        }
        mVerdict.setText(
                switch (verdict) {
                    case SD -> R.string.support_speedtest_verdict_sd;
                    case HD -> R.string.support_speedtest_verdict_hd;
                    case FULL_HD -> R.string.support_speedtest_verdict_fullHd;
                    case UHD_4K -> R.string.support_speedtest_verdict_uhd;
                }
        );
        mAverageHolder.setVisibility(View.VISIBLE);
        // The format resource receives the raw double and the localized unit string as its two
        // arguments.
        mAverageSpeed.setText(getString(R.string.support_speedtest_average_value_fmt, mbps, getString(R.string.support_speedtest_mbps)));
        mMeasure.setEnabled(true);
        mMeasure.setText(R.string.support_speedtest_measure_again);
        setMeasureTint(R.color.red_400);
        // Share button is visible only after a completed test.
        mShare.setVisibility(View.VISIBLE);
    }

    public final void showError(final String message) {
        // Discard late measurement failures once the UI has left the measuring phase.
        if (mPhase != TestPhase.MEASURING) return;
        // The phase changes first, so a second failure callback for the same run returns early at
        // the check above.
        mPhase = TestPhase.MEASUREMENT_ERROR;
        mSpeedometer.setState(SpeedometerState.ERROR);
        mStatus.setText(R.string.support_speedtest_error);
        mVerdict.setVisibility(View.VISIBLE);
        mVerdict.setText(R.string.support_speedtest_retry);
        mAverageHolder.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);
        mMeasure.setEnabled(true);
        mMeasure.setText(R.string.support_speedtest_retry_btn);
        setMeasureTint(R.color.red_400);
    }

    /** Finds a view that must exist in the layout. */
    private <T extends View> T findRequiredView(final int id) {
        final T view = findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return view;
    }

}
