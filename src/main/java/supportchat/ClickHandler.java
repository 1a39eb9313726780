/*
 * Click listener for the support chat's buttons: selector 0 hands off to submitComment, and any
 * other value opens a list dialog whose choice starts one of the activity's result launchers.
 */
package supportchat;

import android.Manifest;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.support.SupportChatActivity;

/** The support chat's buttons, by selector: 0 send, 1 attach (a photo taken now, a photo, or a file). */
public final class ClickHandler implements View.OnClickListener {
    private final SupportChatActivity activity;
    private final int selector;

    public ClickHandler(SupportChatActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        if (selector == 0) {
            activity.submitComment();
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(R.array.support_attach_options, (dialog, which) -> {
                    if (which == 0) {
                        // Choice 0 requests the camera permission rather than opening the camera
                        // directly.
                        activity.resultLauncher.launch(Manifest.permission.CAMERA, null);
                    } else if (which == 1) {
                        // Choice 1 accepts images only; every later choice accepts any MIME type.
                        activity.pickMediaLauncher.launch("image/*", null);
                    } else {
                        activity.pickFileLauncher.launch("*/*", null);
                    }
                })
                .show();
    }
}
