package paging;

import android.view.View;

import io.reactivex.functions.Consumer;

import java.util.List;

import supportchat.ChatAdapter;

import uz.nirvanatv.app.section.support.SupportChatActivity;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Message;

/**
 * A page of the support chat (selector 10), newest first. Asked with toId, it holds the messages
 * newer than the shown ones (they go below them, at the list's start); else it is the newest page
 * or an older one (it goes above them).
 */
public final class PageCallback implements Consumer<Object> {
    private final SupportChatActivity activity;
    private final Integer toId;

    public PageCallback(SupportChatActivity activity, int selector, Integer toId) {
        this.activity = activity;
        this.toId = toId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        SupportChatActivity a = activity;
        a.isLoading = false;
        a.contentLoading.setVisibility(View.GONE);
        a.status.setVisibility(View.GONE);
        List<Message> page = ((ApiSuccess<List<Message>>) value).data;
        if (page == null || page.isEmpty()) {
            return;
        }
        ChatAdapter adapter = a.chatAdapter;
        if (toId != null) {
            adapter.items.addAll(0, page);
            adapter.notifyItemRangeInserted(0, page.size());
            a.beforeId = page.get(0).getId();
            if (a.autoScroll) {
                a.chat.scrollToPosition(0);
            }
        } else {
            int start = adapter.items.size();
            adapter.items.addAll(page);
            adapter.notifyItemRangeInserted(start, page.size());
            if (a.beforeId == -1) {
                a.beforeId = page.get(0).getId();
            }
            a.afterId = page.get(page.size() - 1).getId();
        }
    }
}
