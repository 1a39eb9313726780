/*
 * Counts down 60 seconds in 1-second ticks, writing the seconds left into the activity's timer
 * text; at the end it hides that text and shows the resend control.
 */
package timers;

import android.os.CountDownTimer;
import android.view.View;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.auth.RegisterConfirmActivity;

/** RegisterConfirmActivity's wait before the code may be sent again: a minute, shown each second. */
public final class ResendTimer extends CountDownTimer {
    private final RegisterConfirmActivity activity;

    public ResendTimer(RegisterConfirmActivity activity) {
        super(60_000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisLeft) {
        // Integer division truncates, so 59400 ms left shows 59.
        activity.resetTimer.setText(activity.getString(R.string.resend_in, millisLeft / 1000L));
    }

    @Override
    public void onFinish() {
        activity.resetTimer.setVisibility(View.GONE);
        activity.resend.setVisibility(View.VISIBLE);
    }
}
