/*
 * Paged, filterable movie grid. onCreate reads the category id and filter map from its arguments,
 * sizes the grid to the screen and fills the adapter with five placeholder objects. onResume
 * starts the first load while no page has been loaded. Page loads run as LoadMoviePageContinuation
 * coroutines in a main-dispatcher scope that onDestroy cancels. isLoading, currentPage and maxPage
 * are shared with MovieCardListener, which reads and sets them to request further pages.
 */
package app.movies.loader;

import app.presentation.browse.UiTaskRunnable;
import app.profile2.MovieRepository;
import app.ui.presenter.MultiCardPresenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MovieListFragment extends HiltFragment {
    public final ArrayObjectAdapter adapter;

    public String categoryId;

    public HashMap filters;

    public final Handler handler;

    public final UiTaskRunnable loadMoreRunnable;

    public final CoroutineScope scope;
    public MovieRepository navigator;
    /**
     * isLoading keeps page loads from overlapping, and currentPage 0 means nothing has been loaded
     * yet.
     */
    public boolean isLoading = false;
    public int currentPage = 0;
    public int maxPage = 1;
    public int focusedPosition = 0;
    public String lastPosterUrl;

    public MovieListFragment() {
        CoroutineDispatcher ioDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Coroutines launched in this scope start on the main dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher);
        this.handler = new Handler(Looper.getMainLooper());
        ArrayObjectAdapter listAdapter = new ArrayObjectAdapter(new MultiCardPresenter(2));
        this.adapter = listAdapter;
        this.categoryId = "";
        this.filters = new HashMap();
        this.loadMoreRunnable = new UiTaskRunnable(1, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        // Missing arguments or a missing key give an empty category id instead of null.
        this.categoryId = bundle2 != null ? bundle2.getString("arg_category_id") : null;
        if (this.categoryId == null) {
            this.categoryId = "";
        }
        Bundle bundle3 = getArguments();
        Serializable serializable = bundle3 != null ? bundle3.getSerializable("arg_filters") : null;
        HashMap map = null;
        // Anything under arg_filters that is not a HashMap is replaced with an empty map.
        if (serializable instanceof HashMap) {
            map = (HashMap) serializable;
        }
        if (map == null) {
            map = new HashMap();
        }
        this.filters = map;
        VerticalGridPresenter q1_2 = new VerticalGridPresenter(3, false);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // One column per 180 dp of screen width, with at least one; for example, 1920 px at
        // density 2.0 is 960 dp, which gives 5 columns.
        int iFloor = (int) Math.floor((displayMetrics.widthPixels / displayMetrics.density) / 180.0f);
        if (iFloor < 1) {
            iFloor = 1;
        }
        q1_2.setNumberOfColumns(iFloor);
        setGridPresenter(q1_2);
        // Five plain Object placeholders are inserted before any data loads; the listeners ignore
        // them because they are not Movie instances.
        ArrayList arrayList = new ArrayList(5);
        for (int i2 = 0; i2 < 5; i2++) {
            arrayList.add(new Object());
        }
        ArrayObjectAdapter listAdapter = this.adapter;
        listAdapter.addAll(0, arrayList);
        setAdapter(listAdapter);
        // Two separate MovieCardListener instances serve clicks and selections, sharing only this
        // fragment.
        MovieCardListener clickListener = new MovieCardListener(this);
        setOnItemViewClickedListener(clickListener);
        setOnItemViewSelectedListener(new MovieCardListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the pending task and cancelling the scope stop delayed work and running loads
        // after destruction.
        this.handler.removeCallbacks(this.loadMoreRunnable);
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loading starts only when no page has been loaded and no load is running, so returning to
        // a filled grid does not reload it.
        if (this.currentPage == 0 && !this.isLoading) {
            loadMovies();
        }
    }

    public final void loadMovies() {
        ArrayObjectAdapter listAdapter = this.adapter;
        // Resets the list to placeholders and the paging counters before page 1 is launched; if a
        // load is already running, the reset still happens but no new load starts.
        listAdapter.clear();
        ArrayList arrayList = new ArrayList(5);
        for (int i2 = 0; i2 < 5; i2++) {
            arrayList.add(new Object());
        }
        listAdapter.addAll(0, arrayList);
        this.currentPage = 0;
        this.maxPage = 1;
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoviePageContinuation(this, 1, null));
    }
}
