/*
 * Handles clicks and selections on the movie cards of a CategoryMoviesFragment. A click on a Movie
 * opens its detail screen. A selection debounces a background change and, near the end of the
 * loaded list, requests the next page, writing back to the fragment's backgroundUrl and
 * loadingMore fields. Both handlers ignore items that are not Movie instances.
 */
package app.presentation.browse;

import androidx.core.view.ViewCompat;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.MoviePoster;
import uz.nirvanatv.app.presentation.detail.DetailActivity;

import navigation.DetailIntents;

import y5.B_2;

public final class MoviePresenterListener implements BaseOnItemViewClickedListener, BaseOnItemViewSelectedListener {
    public final CategoryMoviesFragment owner;

    public MoviePresenterListener(CategoryMoviesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder y0_2, Object obj, RowPresenter.ViewHolder i1_2Var, Object obj2) {
        CategoryMoviesFragment fragment = this.owner;
        o5.h_2.e(fragment, "this$0");
		if (!(obj instanceof Movie)) {
            return;
        }
        Movie movie = (Movie) obj;
        final int n = DetailActivity.DEFAULT_CODE;
        Intent intent = DetailIntents.newIntent(fragment.Y(), movie.getId(), null);
        // The card image is looked up only when the clicked view is an ImageCardView; any other
        // view, or a null holder, leads to the branch without options.
        View view = y0_2 != null ? y0_2.view : null;
        ImageCardView cardView = view instanceof ImageCardView ? (ImageCardView) view : null;
        ImageView mainImageView = cardView != null ? cardView.getMainImageView() : null;
        // When the card has a main image, the image is tagged "hero" and passed to the scene transition to build
        // the options bundle. Otherwise d0 gets null options.
        if (mainImageView != null) {
            ViewCompat.setTransitionName(mainImageView, "hero");
            fragment.d0(intent, ActivityOptions.makeSceneTransitionAnimation(fragment.W(), mainImageView, "hero").toBundle());
        }
		else {
            fragment.d0(intent, null);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder y0_2, Object obj, RowPresenter.ViewHolder selectedRow, Object obj2) {
        CategoryMoviesFragment categoryMoviesFragment = this.owner;
        o5.h_2.e(categoryMoviesFragment, "this$0");
        if (!(obj instanceof Movie)) {
            return;
        }
        Movie movie = (Movie) obj;
        String backgroundUrl = movie.getBackgroundUrl();
        // Uses the first non-null of the movie's background URL, its poster's 340x450 URL and its
        // poster URL; for example, with no background URL but a poster, the 340x450 URL is used.
        if (backgroundUrl == null) {
            MoviePoster poster = movie.getPoster();
            backgroundUrl = poster != null ? poster.getUrl340x450() : null;
            if (backgroundUrl == null) {
                backgroundUrl = movie.getPosterUrl();
            }
        }
        // An empty or unchanged URL schedules nothing. Otherwise the pending update is removed
        // before a new one is posted, so quick moves across several cards within 300 ms load only
        // the last card's background.
        if (backgroundUrl != null && backgroundUrl.length() != 0 && !backgroundUrl.equals(categoryMoviesFragment.backgroundUrl)) {
            categoryMoviesFragment.backgroundUrl = backgroundUrl;
            categoryMoviesFragment.handler.removeCallbacks(categoryMoviesFragment.backgroundUpdater);
            categoryMoviesFragment.handler.postDelayed(categoryMoviesFragment.backgroundUpdater, 300L);
        }
        final int id = movie.getId();
        final androidx.leanback.widget.g_2 adapter = categoryMoviesFragment.rowAdapter;
        // Linear search of the row's items for a Movie with the same id; i ends as that item's
        // position, or -1 when nothing matches.
        int size = adapter.c.size();
        int i = 0;
        ArrayList movies;
        while (true) {
            movies = adapter.c;
            if (i >= size) {
                i = -1;
                break;
            }
            Object item = movies.get(i);
            Movie movie2 = item instanceof Movie ? (Movie) item : null;
            if (movie2 != null && movie2.getId() == id) {
                break;
            }
            ++i;
        }
        // Loads the next page once the selection is within the last five items.
        if (i >= 0 && i >= movies.size() - 5) {
            if (categoryMoviesFragment.loadingMore) {
                return;
            }
            // Example: with 30 items, selecting index 25 (25 >= 30 - 5) with pageIndex 2 and
            // pageLimit 4 launches page 3; with pageIndex 4 nothing is loaded.
            final int pageIndex = categoryMoviesFragment.pageIndex;
            if (pageIndex >= categoryMoviesFragment.pageLimit) {
                return;
            }
            int actualPageIndex = pageIndex + 1;
            if (categoryMoviesFragment.loadingMore) {
                return;
            }
            // Set before launching, so later selections return early at the checks above until the
            // flag is cleared.
            categoryMoviesFragment.loadingMore = true;
            LoadPageCoroutine pageData = new LoadPageCoroutine(categoryMoviesFragment, actualPageIndex, null);
            B_2.p(categoryMoviesFragment.scope, null, pageData, 3);
        }
    }
}
