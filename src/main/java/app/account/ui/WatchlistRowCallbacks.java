/*
 * Routes activity results, row selections and item clicks for WatchlistFragment through one class.
 * The kind chosen at construction picks the onActivityResult branch, while the two listener
 * methods ignore it. A result either removes one movie from its row, reloads a row, or rebuilds
 * every row. Selection drives the debounced background change and paging. A click opens details,
 * opens a full watchlist, or asks to confirm deletion. Rows are found by their header id, used as
 * the watchlist id.
 */
package app.account.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ContextThemeWrapper;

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

import java.util.List;
import java.util.LinkedHashMap;

import app.profile.NavClickListener;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import navigation.DetailIntents;

import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.MoviePoster;
import uz.nirvanatv.app.domain.model.Watchlist;
import uz.nirvanatv.app.presentation.watchlist.WatchlistActivity;

public final class WatchlistRowCallbacks implements
        ActivityResultCallback<ActivityResult>,
        OnItemViewClickedListener,
        OnItemViewSelectedListener {

    /**
     * Picks the onActivityResult branch: 0 handles detail-screen results, and any other value
     * handles watchlist-screen results.
     */
    public final int kind;
    public final WatchlistFragment fragment;

    public WatchlistRowCallbacks(WatchlistFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        WatchlistFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // -1 is Activity.RESULT_OK, so cancelled and other results are ignored.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getBooleanExtra("removed_from_watchlist", false)) {
                        int watchlistId = intent.getIntExtra("result_watchlist_id", -1);
                        int movieId = intent.getIntExtra("result_movie_id", -1);
                        // A valid movie id removes just that item, and a watchlist id alone
                        // reloads the whole row. Both ids default to -1 when absent, so without a
                        // positive watchlist id nothing happens.
                        if (watchlistId > 0 && movieId > 0) {
                            fragment.removeMovieFromWatchlist(watchlistId, movieId);
                        } else if (watchlistId > 0) {
                            fragment.reloadWatchlist(watchlistId);
                        }
                    }
                    break;
                }
                break;
            default:
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // Deleting a whole watchlist relaunches WatchlistLoader to rebuild all
                        // rows. Otherwise a removal is handled the same way as a detail result.
                        if (intent.getBooleanExtra("watchlist_deleted", false)) {
                            BuildersKt.launch(fragment.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WatchlistLoader(fragment, null));
                        } else if (intent.getBooleanExtra("removed_from_watchlist", false)) {
                            int watchlistId = intent.getIntExtra("result_watchlist_id", -1);
                            int movieId = intent.getIntExtra("result_movie_id", -1);
                            if (watchlistId > 0 && movieId > 0) {
                                fragment.removeMovieFromWatchlist(watchlistId, movieId);
                            } else if (watchlistId > 0) {
                                fragment.reloadWatchlist(watchlistId);
                            }
                        }
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        Row presenterRow = row;
        WatchlistFragment fragment = this.fragment;
        Row listRow = presenterRow instanceof ListRow ? (ListRow) presenterRow : null;
        if (listRow == null) return;
        HeaderItem headerItem = listRow.getHeaderItem();
        if (headerItem == null) return;
        long id = headerItem.getId();
        // Rows whose header id is not positive, or whose id has no tracked state, are not paged
        // watchlist rows and are ignored.
        if (id <= 0) return;
        Integer key = (int) (id < 0L ? -id : id);
        WatchlistRowState rowState = (WatchlistRowState) fragment.rowStatesById.get(key);
        if (rowState == null) return;

        Movie movie = item instanceof Movie ? (Movie) item : null;
        String bgUrl = null;
        if (movie != null) {
            // Same fallback chain as for play progress: background URL, then the 340x450 poster,
            // then the poster URL.
            String bg = movie.getBackgroundUrl();
            if (bg == null) {
                MoviePoster poster = movie.getPoster();
                if (poster != null) bg = poster.getUrl340x450();
                if (bg == null) bg = movie.getPosterUrl();
            }
            bgUrl = bg;
        }

        ArrayObjectAdapter adapter = rowState.adapter;
        List items = adapter.unmodifiableList();
        // Removing the pending runnable before a 300 ms postDelayed debounces scrolling, so only
        // the last selection in a quick run updates the background.
        if (bgUrl != null && bgUrl.length() != 0 && !bgUrl.equals(fragment.currentBackgroundUrl)) {
            fragment.currentBackgroundUrl = bgUrl;
            Handler handler = fragment.mainHandler;
            handler.removeCallbacks(fragment.backgroundUpdater);
            handler.postDelayed(fragment.backgroundUpdater, 300L);
        }
        if (movie != null) {
            int movieId = movie.getId();
            int index = WatchlistFragment.indexOfMovie(movieId, adapter);
            // Fetch the next page once the selection is among the last items of the row.
            if (index >= 0 && index >= items.size() - 5) {
                // Example: in a row of 12 items, selecting index 7 or later calls loadNextPage.
                // That method's own guards stop duplicate or finished loads.
                fragment.loadNextPage(rowState);
            }
        }
        // An empty row with no fetch running triggers a load even when the selected item is not a
        // movie.
        if (items.size() == 0 && !rowState.isLoading) {
            fragment.loadNextPage(rowState);
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        Row presenterRow = row;
        WatchlistFragment fragment = this.fragment;
        Row listRow = presenterRow instanceof ListRow ? (ListRow) presenterRow : null;
        if (listRow == null) return;
        HeaderItem headerItem = listRow.getHeaderItem();
        if (headerItem == null) return;
        long headerId = headerItem.getId();
        // The watchlist id is the absolute value of the row's header id.
        int rowClicked = (int) (headerId < 0L ? -headerId : headerId);
        // A movie click opens details through detailLauncher with the movie id and this row's
        // watchlist id, so the result can name the row to update. String items are action tiles
        // matched against resource strings, and any other item is ignored.
        if (!(item instanceof String)) {
            if (!(item instanceof Movie)) return;
            ActivityResultLauncher launcher = fragment.detailLauncher;
            Intent intent = DetailIntents.newIntent(fragment.requireContext(),
                    ((Movie) item).getId(), rowClicked);
            launcher.launch(intent, null);
            return;
        }
        int watchlistId = rowClicked;
        String str = (String) item;
        // Tiles are told apart only by their exact text, so each label must equal its resource
        // string.
        boolean seeAll = str.equals(fragment.getString(2131952366));
        LinkedHashMap wlById = fragment.watchlistById;
        if (seeAll) {
            Watchlist wl = (Watchlist) wlById.get(watchlistId);
            // The full watchlist screen opens only if the id is in watchlistById. Its result
            // returns through the kind 1 callback.
            if (wl != null) {
                ActivityResultLauncher launcher2 = fragment.watchlistLauncher;
                Context ctx = fragment.requireContext();
                int id = wl.getId();
                String title = wl.getTitle();
                Intent intent2 = new Intent(ctx, WatchlistActivity.class);
                intent2.putExtra("watchlist_id", id);
                intent2.putExtra("watchlist_title", title);
                launcher2.launch(intent2, null);
            }
        } else {
            String title2 = fragment.getString(2131951879);
            if (!str.equals(title2)) return;
            Context ctx = fragment.requireContext();
            Watchlist wl2 = (Watchlist) wlById.get(watchlistId);
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(ctx, 2132017175));
            // Without a known watchlist title, the dialog title is a formatted resource string
            // with the id as its argument.
            String dialogTitle = wl2 != null ? wl2.getTitle() : null;
            if (dialogTitle == null) {
                dialogTitle = fragment.getString(2131952299, String.valueOf(watchlistId));
            }
            // The positive button hands the watchlist id to NavClickListener, and the negative
            // button only dismisses the dialog.
            builder.setTitle(dialogTitle)
                    .setMessage(fragment.getString(2131951880))
                    .setPositiveButton(2131951872,
                            new NavClickListener(watchlistId, 1, fragment))
                    .setNegativeButton(2131951746, null)
                    .show();
        }
    }
}
