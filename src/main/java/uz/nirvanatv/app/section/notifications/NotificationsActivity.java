/*
 * Shows notifications as a paged, pull-to-refresh list. onCreate wires the RecyclerView to a
 * NotificationAdapter and attaches a PageLoadListener for scrolling and a refresh listener for
 * swipes, then loads page 1. loadPage marks the screen as loading and shows the matching progress
 * indicator. It then requests 20 items for the page, combining the live and cached endpoints when
 * the device is online. Results arrive on the main thread; pages go to a NotificationPageConsumer
 * that knows the page number, and errors go to a FunctionAdapter bound to this activity.
 */
package uz.nirvanatv.app.section.notifications;

import common.FunctionAdapter;
import common.PredicateAdapter;

import adapters.NotificationAdapter;
import adapters.NotificationReference;
import adapters.ConsumerAdapter;

import screens.NotificationPageConsumer;
import screens.PageLoadListener;

import io.reactivex.Single;

import io.reactivex.Scheduler;
import schedulers.UiSchedulers;

import core.SpeedTestEngine;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import common.BaseActivity;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Notification;

public final class NotificationsActivity extends BaseActivity
{
    public RecyclerView notificationsList;
    public ProgressBar preloader;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Starts at 1; nothing in this class changes it, and loadPage takes the page to fetch as a
     * parameter.
     */
    public int page = 1;
    /**
     * True from the start because onCreate begins loading at once. loadPage sets it again, but
     * nothing in this class sets it back to false.
     */
    public boolean isLoading = true;

    public final NotificationAdapter adapter = new NotificationAdapter(
            new NotificationReference( 1, this, NotificationsActivity.class,
                    "openNotification", "openNotification(Luz/nirvanatv/base/api/model/Notification;)V", 0, 0, 3 ), (byte) 0 );

    @Override
    public final void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        this.setContentView( R.layout.activity_notifications );
        this.setTitle( this.getString( R.string.notifications ));

        Toolbar toolbar = this.findViewById( R.id.toolbar );
        this.u( toolbar );

        c_2 actionBar = this.s();

        if (actionBar != null) {
            actionBar.D( true );
        }

        this.notificationsList = this.findViewById( R.id.notifications_list );
        this.preloader = this.findViewById( R.id.preloader );
        this.swipeRefresh = this.findViewById( R.id.swipe_refresh );

        LinearLayoutManager layoutManager = new LinearLayoutManager( this );

        this.notificationsList.setLayoutManager( layoutManager );
        this.notificationsList.setAdapter( this.adapter );

        this.notificationsList.addOnScrollListener( new PageLoadListener( this, layoutManager, 0 ));

        this.swipeRefresh.setOnRefreshListener( new ConsumerAdapter( 9, this ));

        // The first load is page 1, so it shows the swipe-refresh indicator rather than the
        // preloader.
        this.loadPage( 1 );
    }

    @Override
    public final boolean onOptionsItemSelected( @NonNull MenuItem item )
    {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    public final void loadPage( int page )
    {
        this.isLoading = true;

        // The first page uses the swipe indicator, later pages the preloader
        if (page == 1) {
            this.swipeRefresh.setRefreshing( true );

        } else {
            this.preloader.setVisibility( View.VISIBLE );
        }

        Single<ApiSuccess<ArrayList<Notification>>> notifications = SpeedTestEngine.getApi().getNotifications( page, 20, 1 );
        Single source;

        // Offline, only the live request is used and it is mapped to the page result. Online, the
        // live and cached requests are zipped and combined by PredicateAdapter(12), so the whole
        // load fails if either request fails.
        if (!SpeedTestEngine.getNetworkMonitor().isOnline()) {
            source = notifications.map( new PredicateAdapter( 11 ));

        } else {
            source = Single.zip(
                    notifications,
                    SpeedTestEngine.getApi().getNotificationsCached( page, 20, 1 ),
                    new PredicateAdapter( 12 ));
        }

        Scheduler scheduler = UiSchedulers.mainThread();
        // observeOn moves the consumers onto the main thread, where they may touch views.
        Single observed = source.observeOn( scheduler );

        // The consumer receives the page number so it can tell a first page apart from a later one
        // when the result arrives.
        Disposable observer = observed.subscribe(
                new ConsumerAdapter( 10, new NotificationPageConsumer( page, 0, this )),
                new ConsumerAdapter( 11, new FunctionAdapter( 1, this )));

        // Kept in compositeDisposable so a pending page load is disposed with the activity's other
        // subscriptions.
        this.compositeDisposable.add( observer );
    }
}
