/*
 * Loads the next notifications page as the list nears its end, unless the activity marks a load as
 * in progress.
 */
package screens;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uz.nirvanatv.app.section.notifications.NotificationsActivity;

/** NotificationsActivity's paging (selector 0): near the list's end the next page loads. */
public final class PageLoadListener extends RecyclerView.OnScrollListener {
    private final NotificationsActivity activity;
    private final LinearLayoutManager layoutManager;

    public PageLoadListener(NotificationsActivity activity, LinearLayoutManager layoutManager, int selector) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Fires within five items of the end. Example: with 20 items, seeing position 15 loads
        // page activity.page + 1. isLoading is what stops repeated calls.
        if (!activity.isLoading && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 5) {
            activity.loadPage(activity.page + 1);
        }
    }
}
