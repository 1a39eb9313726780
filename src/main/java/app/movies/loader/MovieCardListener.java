/*
 * Click and selection listener for MovieListFragment's grid. Clicking a Movie opens its detail
 * screen, with a shared-element transition from the card image when one is available. Selecting a
 * Movie re-posts the fragment's loadMoreRunnable when the poster URL changes and records the
 * item's position. When the selection is near the end of the loaded items, it starts loading the
 * next page.
 */
package app.movies.loader;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import navigation.DetailIntents;

import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.MoviePoster;

public final class MovieCardListener implements OnItemViewClickedListener, OnItemViewSelectedListener {

    public final MovieListFragment fragment;

    public MovieCardListener(MovieListFragment movieListFragment) {
        this.fragment = movieListFragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        Row listRow = row;
        MovieListFragment movieListFragment = this.fragment;
        o5.h_2.e(movieListFragment, "this$0");
        // Placeholders and other items that are not a Movie are ignored, as are clicks after the
        // fragment has been removed.
        if (item instanceof Movie && movieListFragment.isAdded()) {
            Context context = movieListFragment.getContext();
            if (context != null) {
                Intent newIntent = DetailIntents.newIntent(context, ((Movie) item).getId(), null);
                View view0 = itemViewHolder != null ? itemViewHolder.view : null;
                ImageCardView cardView = view0 instanceof ImageCardView ? (ImageCardView) view0 : null;
                ImageView mainImageView = cardView != null ? cardView.getMainImageView() : null;
                // The shared-element path needs both the card's main image and a host activity;
                // otherwise the intent is started without options.
                if (mainImageView != null && movieListFragment.getActivity() != null) {
                    // The transition name set on the view must equal the name passed to
                    // makeSceneTransitionAnimation.
                    mainImageView.setTransitionName("hero");
                    movieListFragment.startActivity(newIntent, ActivityOptions.makeSceneTransitionAnimation(movieListFragment.requireActivity(), mainImageView, "hero").toBundle());
                    return;
                }
                movieListFragment.startActivity(newIntent, null);
            }
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        Row listRow = row;
        MovieListFragment movieListFragment = this.fragment;
        o5.h_2.e(movieListFragment, "this$0");
        if (!(item instanceof Movie)) {
            return;
        }
        MoviePoster poster = ((Movie) item).getPoster();
        // The 340x450 poster URL is preferred; getPosterUrl is used when the poster or that URL is
        // missing.
        String url340x450 = poster == null ? null : poster.getUrl340x450();
        if (url340x450 == null) {
            url340x450 = ((Movie) item).getPosterUrl();
        }
        // Removing before posting debounces fast scrolling: only the last new URL within 300 ms
        // runs the task, and reselecting the same URL does not schedule it again.
        if (url340x450 != null && url340x450.length() != 0 && !url340x450.equals(movieListFragment.lastPosterUrl)) {
            movieListFragment.lastPosterUrl = url340x450;
            movieListFragment.handler.removeCallbacks(movieListFragment.loadMoreRunnable);
            movieListFragment.handler.postDelayed(movieListFragment.loadMoreRunnable, 300L);
        }
        // The callback gives no index, so the position is found by movie id with a linear scan of
        // the adapter; -1 means not found, and then nothing else changes.
        int id = ((Movie) item).getId();
        List items = movieListFragment.adapter.unmodifiableList();
        int size = items.size();
        int i4 = 0;
        while (true) {
            if (i4 >= size) {
                i4 = -1;
                break;
            }
            Object obj2 = items.get(i4);
            Movie movie = obj2 instanceof Movie ? (Movie) obj2 : null;
            if (movie != null && movie.getId() == id) {
                break;
            } else {
                i4++;
            }
        }
        if (i4 >= 0) {
            movieListFragment.focusedPosition = i4;
            // The next page loads when the selection is within the last five adapter entries, no
            // load is running and currentPage is below maxPage. For example, with 20 entries,
            // selecting index 15 or later requests page currentPage + 1.
            if (i4 >= movieListFragment.adapter.size() - 5 && !movieListFragment.isLoading && movieListFragment.currentPage < movieListFragment.maxPage && !movieListFragment.isLoading) {
                // isLoading is set before the launch, so later selections cannot start a second
                // load.
                movieListFragment.isLoading = true;
                BuildersKt.launch(movieListFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoviePageContinuation(movieListFragment, movieListFragment.currentPage + 1, null));
            }
        }
    }
}
