/*
 * An activity component that is also its own builder: activity() stores the activity and returns
 * this same object, and build() returns that object again as the ActivityComponent. The app
 * component given to the constructor is the one piece of state shared onward, since each fragment
 * component is made from it.
 */
package app.graph;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.di.AppComponentImpl;
import app.di.FragmentComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * An activity's component, written by hand in place of the one Hilt generates; it is its own
 * builder. Activities read their bindings from appComponentImpl; Hilt's FragmentComponentManager
 * asks it for the fragment components.
 */
public final class ActivityComponentBuilder implements GeneratedComponent, ActivityComponent,
        dagger.hilt.android.internal.builders.ActivityComponentBuilder,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        app.account.steps.LoginMarker, app.account.steps.LogoutMarker, app.account.steps.PaymentFragment,
        app.detail.CommentsMarker, app.detail.DetailMarker, app.movies.FilesMarker, app.person.PersonMarker,
        app.trailers.TrailersMarker, app.watchlist.AddWatchlistMarker, app.watchlist.WatchlistMarker,
        app.voucher.VoucherMarker,
        app.device.DevicesMarker,
        app.notifications.NotificationDetailMarker,
        app.notifications.NotificationsMarker,
        app.subscription.HostedWebMarker,
        app.subscription.PaymentStateMarker,
        app.subscription.SubscriptionMarker {
    public final AppComponentImpl appComponentImpl;
    public Activity activity;

    public ActivityComponentBuilder(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        // No new object is made, so a later activity() call also changes the activity on the
        // component already built.
        return this;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call builds a fresh FragmentComponentImpl, so fragments never share one; all of
        // them share the same appComponentImpl.
        return new FragmentComponentImpl(appComponentImpl);
    }
}
