/*
 * Click listener shared by the speed test screen's buttons; the selector picks the action, and any
 * value above 2 copies the client address. It reads and writes the activity's fields directly, so
 * the phase checks here are what keep a second measurement from starting while one runs.
 */
package ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import supportui.SpeedometerState;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.support.SupportSpeedtestActivity;

/**
 * The speed test screen's buttons, by selector: 0 measure (or, after a failed server request, ask
 * again), 1 share the result, 2 show or hide the details, 3 copy the address.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private final SupportSpeedtestActivity activity;
    private final int selector;

    public ButtonClickListener(SupportSpeedtestActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        SupportSpeedtestActivity a = activity;
        if (selector == 0) {
            // After a failed region request, the measure button acts as a retry and reloads the
            // region instead of measuring.
            if (a.mPhase == TestPhase.REGION_ERROR) {
                a.loadRegion();
            } else if (a.mRegion != null && a.mPhase != TestPhase.MEASURING && a.mPhase != TestPhase.LOADING_REGION) {
                // The phase is set before the measurement begins, so a tap that arrives meanwhile
                // fails the check above.
                a.mPhase = TestPhase.MEASURING;
                a.mSpeedometer.setState(SpeedometerState.MEASURING);
                a.mStatus.setText(R.string.support_speedtest_measuring);
                a.mVerdict.setVisibility(View.GONE);
                a.mAverageHolder.setVisibility(View.GONE);
                a.mShare.setVisibility(View.GONE);
                a.mMeasure.setEnabled(false);
                a.mMeasure.setText(R.string.support_speedtest_loading_btn);
                a.mLifecycleGuard.measure(a.mRegion);
            }
        } else if (selector == 1) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, a.mAverageSpeed.getText() + "\n" + a.mVerdict.getText());
            a.startActivity(Intent.createChooser(send, null));
        } else if (selector == 2) {
            // Toggles the panel; the hint shows only while the panel is hidden.
            boolean show = a.mDetailsPanel.getVisibility() != View.VISIBLE;
            a.mDetailsPanel.setVisibility(show ? View.VISIBLE : View.GONE);
            a.mDetailsHint.setVisibility(show ? View.GONE : View.VISIBLE);
        } else {
            ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
            // The clip is labelled "ip" and holds the address text as it is displayed.
            clipboard.setPrimaryClip(ClipData.newPlainText("ip", a.mClientIp.getText()));
            Toast.makeText(a, R.string.support_speedtest_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
