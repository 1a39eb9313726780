/*
 * Shows every movie collection in a paged grid with pull-to-refresh. onCreate sets up the toolbar,
 * grid, scroll listener and refresh listener, resets the paging state, and loads the first page.
 * loadCollections asks for 20 collections per page, filtered by the stored max_age. It passes the
 * page number to the handlers in the chain and to the success and error handlers. showLoading
 * switches between the full-screen loader for page 1 and the load-more bar for later pages.
 * openCollection hands the chosen collection to CollectionActivity under the "collection" extra
 * that screen reads.
 */
package uz.nirvanatv.app.section.movie.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

import callbacks.CallbackAdapter;

import chains.ChainedTask;

import com.bumptech.glide.c_2;

import common.CollectionsAdapter;
import common.MethodReference;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import io.sentry.G1_2;

import java.util.ArrayList;

import listeners.ClickHandler;

import observers.CallbackObserver;

import pages.PageHandler;

import io.reactivex.Single;

import schedulers.UiSchedulers;

import screens.CollectionsPageHandler;
import screens.CollectionsScrollListener;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.Meta;
import uz.nirvanatv.base.api.model.MovieCollection;

public final class CollectionsActivity extends BaseActivity {

    public final CollectionsAdapter adapter = new CollectionsAdapter(new MethodReference(1, this, CollectionsActivity.class, "openCollection", "openCollection(Luz/nirvanatv/base/api/model/MovieCollection;)V", 0, 0, 23), 0);

    public int currentPage = 1;
    public boolean isLoading = false;
    public boolean reachedEnd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_collections);

        View toolbarView = findViewById(2131361991);
        if (toolbarView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Toolbar toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
        c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 3));

        setTitle(getString(2131951682));

        float density = getResources().getDisplayMetrics().density;
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Width is converted to dp and divided by 180, rounding down, with at least 2 columns.
        // 1920 px at density 2 is 960 dp, giving 5 columns. 720 px at density 2 is 360 dp, giving
        // 2.
        int spanCount = (int) (float) Math.floor(screenWidth / density / 180);
        if (spanCount < 2) {
            spanCount = 2;
        }

        RecyclerView list = findViewById(R.id.collection_list);
        list.setLayoutManager(new GridLayoutManager(this, spanCount));
        list.setAdapter(adapter);

        // The scroll listener gets the same span count as the grid.
        list.addOnScrollListener(new CollectionsScrollListener(spanCount, this));

        SwipeRefreshLayout refreshLayout = findViewById(R.id.activity_movie_list_swipe_container);
        refreshLayout.setOnRefreshListener(new CallbackAdapter(20, this));

        // Drops any subscriptions already in the bag and puts the paging fields back to their
        // starting values, so the first call gets past the guard in loadCollections.
        compositeDisposable.clear();
        currentPage = 1;
        isLoading = false;
        reachedEnd = false;
        loadCollections();
    }

    public final void loadCollections() {
        // A request is already running, or the last page has been seen; either way nothing is
        // requested.
        if (isLoading || reachedEnd) {
            return;
        }

        // The page is captured before the request, so the handlers get the page this request was
        // for even if currentPage changes meanwhile.
        final int page = currentPage;
        isLoading = true;
        showLoading(page, true);

        // A negative or missing max_age becomes null, so no bound is sent. Unlike
        // CollectionActivity, no min_age is sent here.
        Integer maxAge = SpeedTestEngine.prefs().getInt("max_age", -1);
        if (maxAge < 0) maxAge = null;
        Single<ApiSuccessMeta<ArrayList<MovieCollection>, Meta>> single = SpeedTestEngine.api()
                .getCollections(20, page, maxAge);

        ChainedTask cachedSingle = G1_2.f(single, single, UiSchedulers.main());
        ChainedTask observable = new ChainedTask(cachedSingle, 1, new PageHandler(page, 5, this));
        CallbackObserver disposable = (CallbackObserver) observable.subscribeWith(new CallbackObserver(new CallbackAdapter(21, new CollectionsPageHandler(page, this, 0)), 1, new CallbackAdapter(22, new CollectionsPageHandler(page, this, 1))));

        DisposableBag compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(disposable);
    }

    /**
     * Page 1 while loading turns on the refresh spinner and the full loader, and hides the
     * load-more bar. Page 3 while loading hides the first two and shows the load-more bar (0 is
     * VISIBLE, 8 is GONE). When not loading, all three are off.
     */
    public final void showLoading(int page, boolean isLoading) {
        SwipeRefreshLayout refreshLayout = findViewById(R.id.activity_movie_list_swipe_container);
        refreshLayout.setRefreshing(isLoading && page == 1);
        int i = isLoading && page == 1 ? View.VISIBLE : View.GONE;
        View progressBar = findViewById(R.id.activity_loading);
        int i2 = 0;
        progressBar.setVisibility(i);
        if (!isLoading || page <= 1) {
            i2 = 8;
        }
        View loadMoreProgressBar = findViewById(R.id.activity_load_more_loading);
        loadMoreProgressBar.setVisibility(i2);
    }

    /** A collection opens on its own screen, with its movies (the collection goes as the extra). */
    public final void openCollection(MovieCollection collection) {
        startActivity(new Intent(this, CollectionActivity.class).putExtra("collection", collection));
    }
}
