package measurement;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ui.TestPhase;

import uz.nirvanatv.app.section.support.SupportSpeedtestActivity;

/**
 * Runs the speed test screen's measurement off the main thread and hands its reports back to the
 * screen while it is alive; work that was cleared reports nothing.
 */
public final class ActivityGuard {
    public final Object lock = new Object();
    public boolean finished;
    public SupportSpeedtestActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Future<?> pending;
    private int generation;

    /** Measures the region's download speed; the gauge follows it, then the screen gets the result or the error. */
    public void measure(String region) {
        clearPending(false);
        int token = generation;
        pending = executor.submit(() -> {
            try {
                SpeedResult result = SpeedTestEngine.getInstance().measure(region, mbps -> report(token, a -> {
                    if (a.mPhase == TestPhase.MEASURING) {
                        a.mSpeedometer.animateValue(mbps, true);
                    }
                }));
                report(token, a -> a.showResult(result));
            } catch (Exception e) {
                report(token, a -> a.showError(e.getMessage()));
            }
        });
    }

    /** Drops the measurement in flight: its reports are ignored from now on; interrupt also stops its download. */
    public void clearPending(boolean interrupt) {
        generation++;
        if (pending != null) {
            pending.cancel(interrupt);
        }
        pending = null;
    }

    private void report(int token, Consumer<SupportSpeedtestActivity> action) {
        handler.post(() -> {
            SupportSpeedtestActivity screen;
            synchronized (lock) {
                screen = finished ? null : activity;
            }
            if (screen != null && token == generation) {
                action.accept(screen);
            }
        });
    }
}
