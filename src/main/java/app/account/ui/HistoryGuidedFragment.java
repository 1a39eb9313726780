/*
 * Shows a single row of media cards under a header and fills it page by page through
 * PagedMovieLoader coroutines launched in scope. loadPage lets one load run at a time and
 * remembers a first-page request that arrives mid-load. ProgressObserver is launched alongside on
 * view creation. Clearing history goes through showClearHistoryDialog, reached from
 * ButtonClickListener directly or through onPinConfirmed after a PIN entry. onDestroy removes
 * retryRunnable from handler and cancels scope.
 */
package app.account.ui;

import app.profile.PinEntryCallback;
import app.profile.ScreenType;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import app.movies.loader.DialogClickListener2;
import app.presentation.browse.UiTaskRunnable;
import app.presenter.MediaCardPresenter;
import app.profile2.MovieRepository;
import app.session.SessionStore;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HistoryGuidedFragment extends HiltLeanbackFragment implements PinEntryCallback {
    public SessionStore tokenStorage;
    public MovieRepository settingsRepository;
    public final CoroutineScope scope;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    public final Handler handler;
    /**
     * Holds the cards of the one row; settingsAdapter holds the row itself.
     */
    public final ArrayObjectAdapter actionsAdapter;
    public final ArrayObjectAdapter settingsAdapter;
    public int pageIndex;
    /**
     * Starts true, before any page has been loaded.
     */
    public boolean hasMore;
    /**
     * Guards loadPage so only one loader is started at a time.
     */
    public boolean loadInProgress;
    /**
     * Records a page-1 request that came in while a load was running.
     */
    public boolean reloadPending;
    public String pendingTitle;
    public final UiTaskRunnable retryRunnable;
    public HistoryGuidedFragment() {
        super();
        // Touches the default dispatcher; the value itself is unused.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher immediate = Dispatchers.getMain().getImmediate();
        this.scope = CoroutineScopeKt.CoroutineScope(immediate);
        this.handler = new Handler(Looper.getMainLooper());
        final ArrayObjectAdapter actionsAdapter = new ArrayObjectAdapter(
                new MediaCardPresenter(1));
        this.actionsAdapter = actionsAdapter;
        ListRowPresenter rowPresenter = new ListRowPresenter();
        // Turns off the presenter's dimming of unselected rows.
        rowPresenter.setSelectEffectEnabled(false);
        this.settingsAdapter = new ArrayObjectAdapter(rowPresenter);
        this.hasMore = true;
        this.retryRunnable = new UiTaskRunnable(25, this);
    }
    @Override
    public final void onDestroy() {
        // After the base teardown, drops any queued retryRunnable so it cannot run later, then
        // cancels the coroutines in scope.
        super.onDestroy();
        (this).handler.removeCallbacks((this).retryRunnable);
        CoroutineScopeKt.cancel((this).scope, null);
    }
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        o5.h_2.e(view, "view");
        super.onViewCreated(view, bundle);
        this.setAdapter(this.settingsAdapter);
        String string = this.getString(2131952598);
        HeaderItem header = new HeaderItem(0L, string);
        ListRow row = new ListRow(header, this.actionsAdapter);
        // The adapters live as long as the fragment, not the view, so clearing first keeps a
        // recreated view from showing the row twice.
        this.settingsAdapter.clear();
        this.settingsAdapter.add(row);
        // One callback class serves both clicks and selection, each through its own instance.
        this.setOnItemViewClickedListener(new PlayProgressCallbacks(this));
        this.setOnItemViewSelectedListener(new PlayProgressCallbacks(this));
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressObserver(this,
                null));
        // The first page is requested after the observer coroutine is launched.
        this.loadPage(1);
    }
    public final void loadPage(int page) {
        // Example: with a load running, loadPage(1) sets reloadPending and loadPage(2) is dropped;
        // with none running, either page starts a PagedMovieLoader.
        if (this.loadInProgress) {
            if (page == 1) {
                this.reloadPending = true;
            }
        } else {
            this.loadInProgress = true;
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagedMovieLoader(this, page, null));
        }
    }
    public final void showClearHistoryDialog() {
        // The negative button has a null listener, so it only dismisses; the positive button hands
        // the work to DialogClickListener2 with this fragment.
        new AlertDialog.Builder(new ContextThemeWrapper(this.requireContext(),
                2132017175)).setTitle(2131951775).setMessage(2131951776).setPositiveButton(2131952625,
                new DialogClickListener2(6,  this)).setNegativeButton(2131952331,  null).show();
    }
    @Override
    public final void onPinConfirmed(ScreenType screenType) {
        // Other screen types are ignored here.
        if (screenType == ScreenType.CLEAR_HISTORY) {
            this.showClearHistoryDialog();
        }
    }
    /**
     * Nothing happens when the PIN is cleared.
     */
    @Override
    public final void onPinCleared() {
    }
}
