package app.movies.loader;

import Q.E_2;
import Q.N_2;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.L0_2;
import androidx.leanback.widget.Y0_2;
import androidx.leanback.widget.d1_2;
import androidx.leanback.widget.i1_2;

import java.util.WeakHashMap;

import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.MoviePoster;
import uz.nirvanatv.app.presentation.detail.DetailActivity;

import y5.B_2;

/**
 * Serves as both the click listener and the selection listener for the movie grid of one fragment.
 */
public final class MovieCardListener implements L0_2, androidx.leanback.widget.u_2 {

    public final MovieListFragment fragment;

    public MovieCardListener(MovieListFragment movieListFragment) {
        this.fragment = movieListFragment;
    }

    @Override
    public void d(Y0_2 itemViewHolder, Object item, i1_2 rowViewHolder, Object row) {
        d1_2 listRow = (d1_2) row;
        MovieListFragment movieListFragment = this.fragment;
        o5.h_2.e(movieListFragment, "this$0");
        // Non-movie items, such as the placeholder objects, are ignored.
        if (item instanceof Movie && movieListFragment.z()) {
            Context context = movieListFragment.q();
            if (context != null) {
                int i2 = DetailActivity.DEFAULT_CODE;
                Intent newIntent = x0.i.c0(context, ((Movie) item).getId(), null);
                View view0 = itemViewHolder != null ? itemViewHolder.a_2 : null;
                ImageCardView cardView = view0 instanceof ImageCardView ? (ImageCardView) view0 : null;
                ImageView mainImageView = cardView != null ? cardView.getMainImageView() : null;
                // Starts with a shared-element transition from the poster image when one is
                // available; otherwise the activity starts without options.
                if (mainImageView != null && movieListFragment.o() != null) {
                    WeakHashMap weakHashMap = N_2.a;
                    E_2.k(mainImageView, "hero");
                    movieListFragment.d0(newIntent, ((ActivityOptions) C3.j.z(movieListFragment.W(), mainImageView).m).toBundle());
                    return;
                }
                movieListFragment.d0(newIntent, null);
            }
        }
    }

    @Override
    public void f(Y0_2 itemViewHolder, Object item, i1_2 rowViewHolder, Object row) {
        d1_2 listRow = (d1_2) row;
        MovieListFragment movieListFragment = this.fragment;
        o5.h_2.e(movieListFragment, "this$0");
        if (!(item instanceof Movie)) {
            return;
        }
        MoviePoster poster = ((Movie) item).getPoster();
        // Prefers the 340x450 poster URL and falls back to the movie's own poster URL.
        String url340x450 = poster == null ? null : poster.getUrl340x450();
        if (url340x450 == null) {
            url340x450 = ((Movie) item).getPosterUrl();
        }
        // Empty or repeated URLs are skipped. Each new URL cancels the pending loadMoreRunnable
        // and reposts it 300 ms later, so quick scrolling runs it only for the last URL.
        if (url340x450 != null && url340x450.length() != 0 && !url340x450.equals(movieListFragment.lastPosterUrl)) {
            movieListFragment.lastPosterUrl = url340x450;
            movieListFragment.handler.removeCallbacks(movieListFragment.loadMoreRunnable);
            movieListFragment.handler.postDelayed(movieListFragment.loadMoreRunnable, 300L);
        }
        int id = ((Movie) item).getId();
        androidx.leanback.widget.g_2 listAdapter = movieListFragment.adapter;
        int size = listAdapter.c.size();
        int i4 = 0;
        // Linear search by id; i4 ends at -1 when the movie is not in the adapter.
        while (true) {
            if (i4 >= size) {
                i4 = -1;
                break;
            }
            Object obj2 = listAdapter.c.get(i4);
            Movie movie = obj2 instanceof Movie ? (Movie) obj2 : null;
            if (movie != null && movie.getId() == id) {
                break;
            } else {
                i4++;
            }
        }
        if (i4 >= 0) {
            movieListFragment.focusedPosition = i4;
            // The next page is requested when focus is within the last 5 items, no load is running
            // and pages remain. With 40 items, focus at index 35 or later triggers it.
            if (i4 >= movieListFragment.adapter.c.size() - 5 && !movieListFragment.isLoading && movieListFragment.currentPage < movieListFragment.maxPage && !movieListFragment.isLoading) {
                // The flag is set before launching so further focus events do not start duplicate
                // loads.
                movieListFragment.isLoading = true;
                B_2.p(movieListFragment.scope, null, new LoadMoviePageContinuation(movieListFragment, movieListFragment.currentPage + 1, null), 3);
            }
        }
    }
}
