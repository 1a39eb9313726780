/*
 * Handles the watchlist detail screen's row clicks, row selections and the result returned from a
 * movie's detail screen. Clicks on a movie open its details through the fragment's launcher; a
 * click on the delete label in the action row asks for confirmation and then runs the delete task
 * on the fragment's scope. Selection updates a debounced backdrop and asks for the next page near
 * the list's end, and a result that reports a removal from this watchlist updates the movie list
 * and forwards the result to the activity's caller.
 */
package app.watchlist;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ContextThemeWrapper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import navigation.DetailIntents;
import o5.h_2;

import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.MoviePoster;

/**
 * Holds no state of its own; every handler reads and changes fields of the fragment it was built
 * with.
 */
public final class WatchlistCallbacks implements ActivityResultCallback<ActivityResult>, OnItemViewClickedListener, OnItemViewSelectedListener {
    public final WatchlistDetailFragment fragment;

    public WatchlistCallbacks(WatchlistDetailFragment watchlistDetailFragment) {
        this.fragment = watchlistDetailFragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row rowObject) {
        Row row;
        Row clickedRow = rowObject;
        WatchlistDetailFragment fragment = this.fragment;
        h_2.e(fragment, "this$0");
        // Only ListRow rows are handled; clicks on any other row type are ignored.
        if (clickedRow instanceof ListRow) {
            row = (ListRow) clickedRow;
        } else {
            row = null;
        }
        if (row == null) {
            return;
        }
        // String items are action labels from the action row; Movie items open details; anything
        // else is ignored.
        if (!(item instanceof String)) {
            if (!(item instanceof Movie)) {
                return;
            }
            ActivityResultLauncher launcher = fragment.detailLauncher;
            if (launcher != null) {
                // The launcher is the one registered in G, so this path needs G to have run first.
                launcher.launch(DetailIntents.newIntent(fragment.Y(), ((Movie) item).getId(), fragment.watchlistId));
                return;
            }
            h_2.k("detailLauncher");
            // Throwing null raises a NullPointerException when no launcher was registered.
            throw null;
        }
        HeaderItem header = row.getHeaderItem();
        // the action row (id -1) holds the delete entry, confirmed by a dialog
        if (header != null && header.getId() == -1L && h_2.a(item, fragment.u(2131951879))) {
            Context context = fragment.Y();
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, 2132017175));
            String title = fragment.watchlistTitle;
            // A null watchlist title is shown as an empty dialog title; only the positive button
            // starts deletion.
            builder.setTitle(title == null ? "" : title).setMessage(fragment.u(2131951880)).setPositiveButton(2131951872, (dialog, which) -> {
                DeleteWatchlistTask task = new DeleteWatchlistTask(fragment);
                // The delete task runs on the fragment's main-thread scope, so it stops when I()
                // cancels that scope.
                BuildersKt.launch(fragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> task.invoke(completion));
            }).setNegativeButton(2131951746, null).show();
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row rowObject) {
        Row row;
        Movie movie;
        Row selectedRow = rowObject;
        WatchlistDetailFragment fragment = this.fragment;
        h_2.e(fragment, "this$0");
        if (selectedRow instanceof ListRow) {
            row = (ListRow) selectedRow;
        } else {
            row = null;
        }
        if (row != null) {
            HeaderItem header = row.getHeaderItem();
            // Only the movie row, whose header id is 1, drives the backdrop and paging; the action
            // row is skipped.
            if (header != null && header.getId() == 1) {
                if (item instanceof Movie) {
                    movie = (Movie) item;
                } else {
                    movie = null;
                }
                if (movie != null) {
                    // Fallback order is background URL, then the poster's 340x450 URL, then the
                    // plain poster URL; with no background but a poster 340x450 URL, that poster
                    // URL is used.
                    String backgroundUrl = movie.getBackgroundUrl();
                    if (backgroundUrl == null) {
                        MoviePoster poster = movie.getPoster();
                        String url340x450 = poster != null ? poster.getUrl340x450() : null;
                        if (url340x450 == null) {
                            backgroundUrl = movie.getPosterUrl();
                        } else {
                            backgroundUrl = url340x450;
                        }
                    }
                    // Empty or unchanged URLs are skipped. Removing the pending runnable before
                    // posting again means that when the selection moves quickly only the last
                    // movie's backdrop loads, 300 ms after the selection stops.
                    if (backgroundUrl != null && backgroundUrl.length() != 0 && !backgroundUrl.equals(fragment.backdropUrl)) {
                        fragment.backdropUrl = backgroundUrl;
                        Handler handler = fragment.handler;
                        handler.removeCallbacks(fragment.refreshRunnable);
                        handler.postDelayed(fragment.refreshRunnable, 300L);
                    }
                    // load the next page when the selection nears the end of the list
                    int position = fragment.findMoviePosition(movie.getId());
                    // With 20 movies loaded, selecting position 15 or later calls loadNextPage,
                    // whose own loading flag blocks repeat requests.
                    if (position >= 0 && position >= fragment.moviesAdapter.size() - 5) {
                        fragment.loadNextPage();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        WatchlistDetailFragment fragment = this.fragment;
        h_2.e(fragment, "this$0");
        // -1 is RESULT_OK; cancelled results are ignored.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            // Acts only when the movie was removed from this same watchlist; a missing id defaults
            // to -1, which never equals a set watchlistId but does equal the default one.
            if (intent != null && intent.getBooleanExtra("removed_from_watchlist", false) && intent.getIntExtra("result_watchlist_id", -1) == fragment.watchlistId) {
                Activity activity = fragment.o();
                if (activity != null) {
                    // Forwards a copy of the result so the screen that opened this one can refresh
                    // too.
                    activity.setResult(-1, new Intent(intent));
                }
                int movieId = intent.getIntExtra("result_movie_id", -1);
                ArrayObjectAdapter movies = fragment.moviesAdapter;
                // Without a usable movie id the list is rebuilt: paging resets to page 0, loading
                // is cleared so the guard in loadNextPage lets the reload through, and the adapter
                // is emptied first.
                if (movieId <= 0) {
                    fragment.page = 0;
                    fragment.hasMore = true;
                    fragment.loading = false;
                    movies.clear();
                    fragment.loadNextPage();
                    return;
                }
                int position = fragment.findMoviePosition(movieId);
                if (position >= 0) {
                    // Removes exactly one row when the movie is still shown; an unknown id changes
                    // nothing.
                    movies.removeItems(position, 1);
                }
                // If that removal empties the list while more pages exist, the next page is
                // fetched so the row is not left blank.
                if (movies.size() == 0 && fragment.hasMore) {
                    fragment.loadNextPage();
                    return;
                }
                return;
            }
        }
    }
}
