package screens;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.notifications.NotificationsActivity;
import uz.nirvanatv.base.api.model.Notification;

/**
 * A page of NotificationsActivity arrived (selector 0): the first page replaces the list, later
 * ones append. An empty page leaves isLoading set, so no further page is asked for.
 */
public final class NotificationPageConsumer implements Function1<Object, Unit> {
    private final int page;
    private final NotificationsActivity activity;

    public NotificationPageConsumer(int page, int selector, NotificationsActivity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object value) {
        List<Notification> notifications = (List<Notification>) value;
        activity.page = page;
        activity.adapter.setItems(notifications, page > 1);
        activity.isLoading = notifications.isEmpty();
        activity.swipeRefresh.setRefreshing(false);
        activity.preloader.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
