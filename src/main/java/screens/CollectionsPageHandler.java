package screens;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import uz.nirvanatv.app.section.movie.activities.CollectionsActivity;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.Meta;
import uz.nirvanatv.base.api.model.MovieCollection;

/**
 * A page of collections (selector 0): page 1 replaces the grid, later pages are appended; the next
 * page is asked for until the meta's last page or an empty page. Selector 1: the error is shown.
 */
public final class CollectionsPageHandler implements Consumer<Object> {
    private final int page;
    private final CollectionsActivity activity;
    private final int selector;

    public CollectionsPageHandler(int page, CollectionsActivity activity, int selector) {
        this.page = page;
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void accept(Object value) {
        if (selector == 1) {
            Toast.makeText(activity, String.valueOf(((Throwable) value).getMessage()), Toast.LENGTH_LONG).show();
            return;
        }
        ApiSuccessMeta<ArrayList<MovieCollection>, Meta> result = (ApiSuccessMeta<ArrayList<MovieCollection>, Meta>) value;
        ArrayList<MovieCollection> items = result.data != null ? result.data : new ArrayList<>();
        if (page == 1) {
            activity.adapter.clear();
        }
        activity.adapter.addAll(items);
        Integer last = result.meta != null ? result.meta.getLastPage() : null;
        activity.reachedEnd = items.isEmpty() || last == null || page >= last;
        activity.currentPage = page + 1;
    }
}
