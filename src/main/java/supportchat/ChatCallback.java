package supportchat;

import android.view.View;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.support.SupportChatActivity;

/**
 * The support chat's callbacks, by selector: 0 the upload's progress, 1 a page failed to load,
 * 2 a support event (load the new messages), 3 the message was sent (load it), 4 sending failed.
 */
public final class ChatCallback implements Consumer<Object> {
    private final SupportChatActivity activity;
    private final int selector;

    public ChatCallback(SupportChatActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    /** Selector 0, on the upload's thread. */
    public void onProgress(long sent, long total) {
        int percent = (int) (sent * 100 / Math.max(total, 1));
        activity.runOnUiThread(() -> activity.progress.setProgress(percent));
    }

    @Override
    public void accept(Object value) {
        SupportChatActivity a = activity;
        if (selector == 1) {
            a.isLoading = false;
            a.contentLoading.setVisibility(View.GONE);
            a.status.setVisibility(View.VISIBLE);
            a.status.setText(R.string.support_chat_load_error);
            return;
        }
        if (selector == 3 || selector == 4) {
            a.setSubmitting(false);
            a.pendingPhotoUri = null;
            if (selector == 4) {
                Toast.makeText(a, ((Throwable) value).getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            a.comment.setText("");
            a.autoScroll = true;
        }
        // Selectors 2 and 3: the messages newer than the newest shown (all of them when none is shown).
        SupportChatActivity.loadMessages(a, null, a.beforeId != -1 ? a.beforeId : null, 1);
    }
}
