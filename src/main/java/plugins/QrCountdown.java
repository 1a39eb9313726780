/*
 * Counts down for QRCodeActivity in one-second ticks. Each tick writes the remaining seconds into
 * the activity and its time label. When time runs out, the screen is cancelled.
 */
package plugins;

import android.app.Activity;
import android.os.CountDownTimer;

import java.util.Locale;

import uz.nirvanatv.app.section.auth.QRCodeActivity;

/** QRCodeActivity's countdown (selector 2): shows the time left each second; at the end the screen closes. */
public final class QrCountdown extends CountDownTimer {
    private final QRCodeActivity activity;

    public QrCountdown(int selector, long millis, QRCodeActivity activity) {
        super(millis, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisLeft) {
        // Integer division floors the value; for example, 125900 ms gives 125 s, shown as 02:05.
        long seconds = millisLeft / 1000L;
        activity.remainingSeconds = seconds;
        activity.timeView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        // The caller gets RESULT_CANCELED when the timer expires.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
