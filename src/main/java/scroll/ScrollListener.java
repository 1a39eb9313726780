package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uz.nirvanatv.app.section.support.SupportChatActivity;

/**
 * The support chat's scrolling: new messages scroll into view only while the newest is shown, and
 * the older page loads when the list comes within threshold rows of its oldest message.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    private final SupportChatActivity activity;
    private final LinearLayoutManager layoutManager;
    private final int threshold;

    public ScrollListener(SupportChatActivity activity, LinearLayoutManager layoutManager, int threshold) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SupportChatActivity a = activity;
        a.autoScroll = layoutManager.findFirstVisibleItemPosition() <= 0;
        if (a.afterId != -1 && !a.isLoading && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - threshold) {
            SupportChatActivity.loadMessages(a, a.afterId, null, 2);
        }
    }
}
