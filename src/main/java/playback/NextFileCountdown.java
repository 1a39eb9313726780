package playback;

import android.os.CountDownTimer;

import player.BaseActivity;

/** Ten seconds to the next file: the bar fills (of 10000) and then the pending action runs. */
public final class NextFileCountdown extends CountDownTimer {
    private final BaseActivity activity;

    public NextFileCountdown(BaseActivity activity) {
        super(10000L, 100L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.nextFileProgress.setProgress((int) (10000L - millisUntilFinished));
    }

    @Override
    public void onFinish() {
        Runnable action = activity.pendingNextAction;
        activity.stopNextFileTimer();
        if (action != null) action.run();
    }
}
