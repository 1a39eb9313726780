/*
 * Calls CollectionsActivity.loadCollections from scroll events once the last visible position
 * reaches the grid's final row.
 */
package screens;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uz.nirvanatv.app.section.movie.activities.CollectionsActivity;

/** The collections grid asks for the next page when its last row comes into view. */
public final class CollectionsScrollListener extends RecyclerView.OnScrollListener {
    private final int spanCount;
    private final CollectionsActivity activity;

    public CollectionsScrollListener(int spanCount, CollectionsActivity activity) {
        this.spanCount = spanCount;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layout = (GridLayoutManager) recyclerView.getLayoutManager();
        // Only downward scrolls count. Example: 20 items and spanCount 3 give 17, so seeing
        // position 17 or later calls load on each such scroll event.
        if (dy > 0 && layout.findLastVisibleItemPosition() >= layout.getItemCount() - spanCount) {
            activity.loadCollections();
        }
    }
}
