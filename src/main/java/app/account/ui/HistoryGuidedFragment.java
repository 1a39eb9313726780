package app.account.ui;

import app.profile.PinEntryCallback;
import app.profile.ScreenType;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.leanback.widget.B0_2;
import androidx.leanback.widget.D0_2;
import androidx.leanback.widget.p0;

import app.movies.loader.DialogClickListener2;
import app.presentation.browse.UiTaskRunnable;
import app.presenter.MediaCardPresenter;
import app.profile2.MovieRepository;
import app.session.SessionStore;

/**
 * Shows the viewing history as one header row over a card row and loads it page by page; as the
 * PIN callback it opens the clear-history dialog once the PIN is confirmed.
 */
public final class HistoryGuidedFragment extends HiltLeanbackFragment implements PinEntryCallback {
    public SessionStore tokenStorage;
    public MovieRepository settingsRepository;
    public final D5.e_2 scope;
    public final Handler handler;
    public final androidx.leanback.widget.g_2 actionsAdapter;
    public final androidx.leanback.widget.g_2 settingsAdapter;
    /**
     * Paging state: hasMore starts true so the first load is tried, and reloadPending records a
     * page-1 request that arrived while another load was running.
     */
    public int pageIndex;
    public boolean hasMore;
    public boolean loadInProgress;
    public boolean reloadPending;
    public String pendingTitle;
    public final UiTaskRunnable retryRunnable;
    public HistoryGuidedFragment() {
        super();
        // Touches the default dispatcher; the value itself is unused.
        F5.d_2 defaultDispatcher = y5.J_2.a;
        z5.c_2 immediate = D5.o_2.a.q;
        this.scope = N1.a.f(immediate, immediate);
        this.handler = new Handler(Looper.getMainLooper());
        final androidx.leanback.widget.g_2 actionsAdapter = new androidx.leanback.widget.g_2(
                new MediaCardPresenter(1));
        this.actionsAdapter = actionsAdapter;
        D0_2 rowPresenter = new D0_2();
        rowPresenter.g = false;
        this.settingsAdapter = new androidx.leanback.widget.g_2(rowPresenter);
        this.hasMore = true;
        this.retryRunnable = new UiTaskRunnable(25, this);
    }
    @Override
    public final void I() {
        P = true;
        (this).handler.removeCallbacks((this).retryRunnable);
        y5.B_2.e((this).scope);
    }
    @Override
    public final void S(View view, Bundle bundle) {
        o5.h_2.e(view, "view");
        super.S(view, bundle);
        this.k0(this.settingsAdapter);
        String string = this.u(2131952598);
        p0 header = new p0(0L, string);
        B0_2 row = new B0_2(header, this.actionsAdapter);
        this.settingsAdapter.h(row);
        this.s0(new ConnectionListener(this));
        this.t0(new ConnectionListener(this));
        y5.B_2.p(this.scope, null, new ViewCreatedCoroutine(this,
                null), 3);
        this.loadPage(1);
    }
    /**
     * Only one load runs at a time. A page-1 request during a load is remembered in reloadPending;
     * any other page requested during a load is dropped.
     */
    public final void loadPage(int page) {
        if (this.loadInProgress) {
            if (page == 1) {
                this.reloadPending = true;
            }
        } else {
            // Set before the launch so a second call before the load finishes takes the busy
            // branch.
            this.loadInProgress = true;
            y5.B_2.p(this.scope, null, new PagedMovieLoader(this, page, null), 3);
        }
    }
    public final void showClearHistoryDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this.Y(),
                2132017175)).setTitle(2131951775).setMessage(2131951776).setPositiveButton(2131952625,
                new DialogClickListener2(6,  this)).setNegativeButton(2131952331,  null).show();
    }
    @Override
    public final void onPinConfirmed(ScreenType screenType) {
        // Any other screen type is ignored, so only a clear-history PIN check leads to the dialog.
        if (screenType == ScreenType.CLEAR_HISTORY) {
            this.showClearHistoryDialog();
        }
    }
    @Override
    public final void onPinCleared() {
    }
}
