package supportchat;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import uz.nirvanatv.app.section.support.SupportChatActivity;

/**
 * The support chat's results, by selector: 0 the camera permission (granted: the camera opens),
 * 1 a file and 3 a photo chosen, 2 the camera's photo; a chosen file or photo is sent with
 * the typed text.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    private final SupportChatActivity activity;
    private final int selector;

    public ResultCallback(SupportChatActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onActivityResult(Object result) {
        if (selector == 0) {
            if (Boolean.TRUE.equals(result)) {
                activity.openCamera();
            }
            return;
        }
        if (selector == 2) {
            if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
                activity.pendingPhotoUri = null;
                return;
            }
        } else if (result == null) {
            return;
        } else {
            activity.pendingPhotoUri = (Uri) result;
        }
        activity.submitComment();
        // A file that could not be read (the form stays enabled) is not kept for the next message.
        if (activity.comment.isEnabled()) {
            activity.pendingPhotoUri = null;
        }
    }
}
