package pages;

import io.reactivex.functions.Action;

import uz.nirvanatv.app.section.movie.activities.CollectionsActivity;

/** When a collections page request ends either way: no longer loading, its progress hidden. */
public final class PageHandler implements Action {
    private final int page;
    private final CollectionsActivity activity;

    public PageHandler(int page, int selector, CollectionsActivity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isLoading = false;
        activity.showLoading(page, false);
    }
}
