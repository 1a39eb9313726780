/*
 * Routes the three buttons of the registration confirm screen through one listener class, picked
 * by selector.
 */
package authflow;

import android.view.View;
import android.widget.Toast;

import core.SpeedTestEngine;

import schedulers.UiSchedulers;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.auth.RegisterConfirmActivity;

/** RegisterConfirmActivity's buttons, by selector: 0 send the code, 1 back, 2 send me a new code. */
public final class ConfirmClickListener implements View.OnClickListener {
    private final RegisterConfirmActivity activity;
    private final int selector;

    public ConfirmClickListener(RegisterConfirmActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // Any selector other than 0 or 1 takes the resend path.
        if (selector == 0) {
            activity.submitCode();
        } else if (selector == 1) {
            activity.finish();
        } else {
            // The resend result is observed on the main thread, where the timer and toast run; the
            // subscription joins the activity's composite disposable, so clearing that set cancels
            // it.
            activity.compositeDisposable.add(SpeedTestEngine.api().resendActivation(activity.email).observeOn(UiSchedulers.mainThread())
                    .subscribe(sent -> activity.startResendTimer(),
                            error -> Toast.makeText(activity, R.string.message_something_went_wrong, Toast.LENGTH_LONG).show()));
        }
    }
}
