package app.watchlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.B0_2;
import androidx.leanback.widget.D0_2;
import androidx.leanback.widget.p0;

import app.profile2.MovieRepository;
import app.ui.animation.RefreshRunnable;
import app.ui.presenter.MultiCardPresenter;
import o5.h_2;
import y5.B_2;
import y5.J_2;

import uz.nirvanatv.app.domain.model.Movie;

/**
 * Shows an action row (header id -1) holding the delete entry and a paged movies row (header id 1)
 * for the watchlist named in the arguments.
 */
public final class WatchlistDetailFragment extends HiltBaseLeanbackFragment {
    public MovieRepository movieRepository;
    public final D5.e_2 scope;
    public int watchlistId;
    public String watchlistTitle;

    public final androidx.leanback.widget.g_2 actionsAdapter;
    public final androidx.leanback.widget.g_2 moviesAdapter;

    public i0.m_2 detailLauncher;
    public final androidx.leanback.widget.g_2 rowsAdapter;
    public boolean loading;
    public boolean hasMore;
    public int page;
    public String backdropUrl;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RefreshRunnable refreshRunnable = new RefreshRunnable(0);

    public WatchlistDetailFragment() {
        F5.d_2 dispatcher = J_2.a;
        z5.c_2 mainDispatcher = D5.o_2.a.q;
        this.scope = N1.a.f(mainDispatcher, mainDispatcher);
        this.actionsAdapter = new androidx.leanback.widget.g_2(new MultiCardPresenter(1));
        this.moviesAdapter = new androidx.leanback.widget.g_2(new MultiCardPresenter(2));
        D0_2 rowPresenter = new D0_2();
        rowPresenter.g = false;
        this.rowsAdapter = new androidx.leanback.widget.g_2(rowPresenter);
        // -1 until S reads the arguments. i ignores results naming any other watchlist.
        this.watchlistId = -1;
        this.hasMore = true;
    }

    /**
     * Linear scan of the loaded items. Non-Movie items are skipped, and -1 means the id is not
     * loaded.
     */
    public final int findMoviePosition(int movieId) {
        androidx.leanback.widget.g_2 movies = this.moviesAdapter;
        int size = movies.c.size();
        for (int i = 0; i < size; i++) {
            Object item = movies.c.get(i);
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
        f.a contract = new f.a(2);
        // detailLauncher is assigned only here, so opening details in d relies on G having run
        // first.
        this.detailLauncher = (i0.m_2) V(new WatchlistCallbacks(this), contract);
    }

    @Override
    public final void I() {
        this.P = true;
        // Pending backdrop refreshes are dropped here so none runs after this point.
        this.handler.removeCallbacks(this.refreshRunnable);
        B_2.e(this.scope);
    }

    @Override
    public final void S(View view, Bundle bundle) {
        h_2.e(view, "view");
        super.S(view, bundle);
        Bundle arguments = this.s;
        // Missing arguments leave watchlistId at -1, and the title then falls back to a formatted
        // string containing that id.
        this.watchlistId = arguments != null ? arguments.getInt("watchlist_id", -1) : -1;
        Bundle titleArguments = this.s;
        String string = titleArguments != null ? titleArguments.getString("watchlist_title") : null;
        if (string == null) {
            string = v(2131952299, String.valueOf(this.watchlistId));
        }
        this.watchlistTitle = string;
        androidx.leanback.widget.g_2 rows = this.rowsAdapter;
        k0(rows);
        rows.j();
        androidx.leanback.widget.g_2 actions = this.actionsAdapter;
        actions.j();
        actions.h(u(2131951879));
        // Header ids -1 and 1 are how WatchlistCallbacks tells the action row from the movies row.
        // Keep them in step.
        rows.h(new B0_2(new p0(-1L, ""), actions));
        String str = this.watchlistTitle;
        rows.h(new B0_2(new p0(1L, str != null ? str : ""), this.moviesAdapter));
        s0(new WatchlistCallbacks(this));
        t0(new WatchlistCallbacks(this));
        loadNextPage();
    }

    public final void loadNextPage() {
        // No request while one is running, nor after the last page once at least one page has
        // loaded. At page 0 a request is always allowed. Example: page 3 with hasMore false
        // returns at once, and page 3 with hasMore true requests page 4.
        if (this.loading || !this.hasMore && this.page > 0) {
            return;
        }
        int nextPage = this.page + 1;
        // Set before launching, so a call arriving before the task finishes returns early.
        this.loading = true;
        B_2.p(this.scope, null, new ApplyMoviesPageTask(this, nextPage, null), 3);
    }
}
