/*
 * Shows one watchlist's movies in a paged, two-row leanback browse screen: an action row with the
 * delete label and a movie row filled page by page. The view arguments set the watchlist id and
 * title, then build the rows and attach WatchlistCallbacks for clicks and selections. Paging state
 * (loading, hasMore, page) is shared with those callbacks, which call loadNextPage and
 * findMoviePosition, and async tasks run on a main-thread coroutine scope that I() cancels.
 */
package app.watchlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import app.media.ui.MediaHelper;
import app.profile2.MovieRepository;
import app.ui.presenter.MultiCardPresenter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import o5.h_2;
import y5.B_2;
import y5.J_2;

import uz.nirvanatv.app.domain.model.Movie;

public final class WatchlistDetailFragment extends HiltBaseLeanbackFragment {
    public MovieRepository movieRepository;
    /**
     * Runs on the immediate main dispatcher so tasks can update adapters directly.
     */
    public final CoroutineScope scope;
    /**
     * -1 means no id was passed in the arguments.
     */
    public int watchlistId;
    public String watchlistTitle;

    public final ArrayObjectAdapter actionsAdapter;
    /**
     * Backs the movie row; the callbacks search, trim and clear it by position.
     */
    public final ArrayObjectAdapter moviesAdapter;

    public ActivityResultLauncher detailLauncher;
    public final ArrayObjectAdapter rowsAdapter;
    /**
     * True while a page request is in flight; loadNextPage refuses to start another one.
     */
    public boolean loading;
    public boolean hasMore;
    public int page;
    /**
     * Last backdrop URL shown; the selection handler compares against it to skip repeat loads.
     */
    public String backdropUrl;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Shows the backdrop of the selected movie (backdropUrl) as the screen's background. */
    public final Runnable refreshRunnable = () -> {
        // Posted with a delay, so it checks isAdded() to avoid using an activity the fragment has
        // left.
        if (isAdded()) new MediaHelper(requireActivity()).loadImage(backdropUrl);
    };

    public WatchlistDetailFragment() {
        CoroutineDispatcher dispatcher = J_2.a;
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher);
        this.actionsAdapter = new ArrayObjectAdapter(new MultiCardPresenter(1));
        this.moviesAdapter = new ArrayObjectAdapter(new MultiCardPresenter(2));
        ListRowPresenter rowPresenter = new ListRowPresenter();
        rowPresenter.setSelectEffectEnabled(false);
        this.rowsAdapter = new ArrayObjectAdapter(rowPresenter);
        this.watchlistId = -1;
        // Starts true so the first page is always requested.
        this.hasMore = true;
    }

    /**
     * Linear scan over the movie adapter; items that are not Movie are skipped, and -1 means the
     * id is not present.
     */
    public final int findMoviePosition(int movieId) {
        ArrayObjectAdapter movies = this.moviesAdapter;
        int size = movies.size();
        for (int i = 0; i < size; i++) {
            Object item = movies.get(i);
            Movie movie = null;
            if (item instanceof Movie) {
                movie = (Movie) item;
            }
            if (movie != null && movie.getId() == movieId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered during creation so the launcher exists before any click; its results reach
        // WatchlistCallbacks.onActivityResult.
        this.detailLauncher = V(new WatchlistCallbacks(this), contract);
    }

    @Override
    public final void I() {
        this.P = true;
        // Drops any pending backdrop refresh before the scope is handed to B_2.e.
        this.handler.removeCallbacks(this.refreshRunnable);
        B_2.e(this.scope);
    }

    @Override
    public final void S(View view, Bundle bundle) {
        h_2.e(view, "view");
        super.S(view, bundle);
        Bundle arguments = this.s;
        // Without arguments or without the key, the id stays -1.
        this.watchlistId = arguments != null ? arguments.getInt("watchlist_id", -1) : -1;
        Bundle titleArguments = this.s;
        String string = titleArguments != null ? titleArguments.getString("watchlist_title") : null;
        if (string == null) {
            // When no title was passed, a formatted string containing the id is used instead.
            string = v(2131952299, String.valueOf(this.watchlistId));
        }
        this.watchlistTitle = string;
        ArrayObjectAdapter rows = this.rowsAdapter;
        k0(rows);
        rows.clear();
        ArrayObjectAdapter actions = this.actionsAdapter;
        actions.clear();
        actions.add(u(2131951879));
        // Header ids matter: -1 marks the action row and 1 the movie row, which is what the click
        // and selection handlers check.
        rows.add(new ListRow(new HeaderItem(-1L, ""), actions));
        String str = this.watchlistTitle;
        rows.add(new ListRow(new HeaderItem(1L, str != null ? str : ""), this.moviesAdapter));
        // Separate callback instances are used for clicks and selections, but both act on this
        // same fragment.
        s0(new WatchlistCallbacks(this));
        t0(new WatchlistCallbacks(this));
        // The first load runs with page 0, so it passes the guard even if hasMore were false.
        loadNextPage();
    }

    public final void loadNextPage() {
        // Skips while a request runs, or when no pages remain after at least one load; with page 0
        // the guard passes even when hasMore is false.
        if (this.loading || !this.hasMore && this.page > 0) {
            return;
        }
        // Page numbers start at 1: from page 0 this asks for page 1.
        int nextPage = this.page + 1;
        // Set before the task starts so selection events during the request cannot launch a second
        // one.
        this.loading = true;
        ApplyMoviesPageTask task = new ApplyMoviesPageTask(this, nextPage);
        B_2.p(this.scope, null, (scope, completion) -> task.invoke((Continuation) completion), 3);
    }
}
