/*
 * Shows the user's vouchers in a list with pull-to-refresh and page-by-page loading. onCreate
 * binds the views and wires the adapter, a paging scroll listener and a refresh listener, then
 * requests page 1. loadVouchers fetches one page from the API and hands the result to
 * VoucherPageHandler and any error to VoucherErrorHandler, both given the page number. Each
 * subscription is kept in the activity's DisposableBag. The adapter holds a reference to
 * downloadVoucher, which queues a voucher image with the system DownloadManager.
 */
package uz.nirvanatv.app.section.movie.activities;

import adapters.ItemAdapter;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

import callbacks.CallbackAdapter;

import com.bumptech.glide.c_2;

import common.MethodReference;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import io.sentry.G1_2;

import java.util.ArrayList;

import listeners.ClickHandler;

import observers.CallbackObserver;

import reactive.Task;

import schedulers.UiSchedulers;

import screens.VoucherErrorHandler;
import screens.VoucherPageHandler;

import scrolling.PagingScrollListener;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.Meta;
import uz.nirvanatv.base.api.model.Voucher;

public final class AllVouchersActivity extends BaseActivity {

    /**
     * The adapter receives downloadVoucher as a callback, named with its signature (int id,
     * returns void).
     */
    public final ItemAdapter adapter = new ItemAdapter(new MethodReference(1, this, AllVouchersActivity.class, "downloadVoucher", "downloadVoucher(I)V", 0, 0, 21), 0);

    public SwipeRefreshLayout refreshLayout;
    public ProgressBar loadingProgress;
    public ProgressBar loadMoreProgress;
    public ProgressBar footerProgress;
    public RecyclerView vouchersList;

    /**
     * Pages are counted from 1; onCreate requests this first value.
     */
    public int currentPage = 1;
    /**
     * Set true when a request starts; while it is true, loadVouchers returns at once, so it never
     * starts a second request over one in flight.
     */
    public boolean isLoading = false;
    public boolean reachedEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_all_vouchers);

        // Each required view is checked, and a layout missing any of these ids fails here with
        // "Required value was null." rather than later with a NullPointerException.
        View loadingView = findViewById(R.id.activity_loading);
        if (loadingView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        loadingProgress = (ProgressBar) loadingView;
        // The full-screen loader is visible from the start, before the first page is requested.
        loadingProgress.setVisibility(View.VISIBLE);
        View loadMoreView = findViewById(R.id.activity_load_more_loading);
        if (loadMoreView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        loadMoreProgress = (ProgressBar) loadMoreView;
        View footerView = findViewById(R.id.footerProgressBar);
        if (footerView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        footerProgress = (ProgressBar) footerView;
        View refreshView = findViewById(R.id.activity_movie_list_swipe_container);
        if (refreshView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        refreshLayout = (SwipeRefreshLayout) refreshView;
        View listView = findViewById(R.id.xv_vouchers_list);
        if (listView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        vouchersList = (RecyclerView) listView;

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
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 1));

        setTitle(R.string.my_vouchers);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vouchersList.setLayoutManager(layoutManager);
        vouchersList.setAdapter(adapter);

        // The scroll listener receives the activity and the same layout manager the list uses.
        vouchersList.addOnScrollListener(new PagingScrollListener(this, layoutManager, 5));

        refreshLayout.setOnRefreshListener(new CallbackAdapter(10, this));

        loadVouchers(currentPage);
    }

    public final void loadVouchers(final int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Task<ApiSuccessMeta<ArrayList<Voucher>, Meta>> observable = SpeedTestEngine.api()
                .getVouchers(page);
        Task observeOn = G1_2.f(observable, observable, UiSchedulers.main());
        // The page number goes to the success handler, so a response is matched to the page that
        // was requested even if another load runs later.
        CallbackObserver disposable = observeOn.subscribe(new CallbackAdapter(13, new VoucherPageHandler(page, this)), new CallbackAdapter(14, new VoucherErrorHandler(this, 1)));

        DisposableBag compositeDisposable = this.compositeDisposable;
        // The subscription is kept in the activity's shared bag, so it can be disposed together
        // with the others.
        compositeDisposable.add(disposable);
    }

    /** A voucher is downloaded (as the server draws it) by the system's download manager, with the user's token. */
    public final void downloadVoucher(int id) {
        // The token can be null; the Authorization header is then left out and the request goes
        // without credentials.
        String token = SpeedTestEngine.getSession().getToken();
        // The base URL is joined with no separator, so it must end in "/". With id 42 the request
        // is <base>api/v1/voucher/download/42, and the file is saved as voucher-42.png in this
        // app's external Downloads folder. The notification stays visible after the download
        // completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(SpeedTestEngine.getBaseUrl() + "api/v1/voucher/download/" + id))
                .setTitle(getString(R.string.my_vouchers))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "voucher-" + id + ".png");
        if (token != null) request.addRequestHeader("Authorization", "Bearer " + token);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
