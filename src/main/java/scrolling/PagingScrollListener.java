/*
 * Requests the next vouchers page from AllVouchersActivity when the list scrolls near its end. It
 * skips this while a load runs or once the last page is reached.
 */
package scrolling;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uz.nirvanatv.app.section.movie.activities.AllVouchersActivity;

/** The vouchers list: within threshold items of its end, the next page loads (until the last one). */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    private final AllVouchersActivity activity;
    private final LinearLayoutManager layoutManager;
    private final int threshold;

    public PagingScrollListener(AllVouchersActivity activity, LinearLayoutManager layoutManager, int threshold) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Checked first, so an in-flight or finished paging never shows the footer progress again.
        if (activity.isLoading || activity.reachedEnd) return;
        // With 30 items and threshold 5, seeing position 25 or later triggers the load.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - threshold) {
            activity.loadMoreProgress.setVisibility(View.VISIBLE);
            activity.loadVouchers(activity.currentPage + 1);
        }
    }
}
