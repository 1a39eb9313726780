/*
 * Serves as both the click and the selection listener for the notification rows of
 * NotificationsFragment. A click copies the notification's source, id, a display title and a
 * message into an intent for the detail activity. A selection finds the item's position in its
 * row's adapter and, near the end, asks the fragment for the next page of that row's source.
 * loadNotifications has its own guards, so repeated selections near the end do not each start a
 * request.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;

import androidx.leanback.widget.B0_2;
import androidx.leanback.widget.L0_2;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.g_2;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.u_2;

import java.util.ArrayList;

import uz.nirvanatv.app.domain.model.AppNotification;
import uz.nirvanatv.app.domain.model.NotificationSource;
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity;

/**
 * Opens the detail screen of a clicked notification, and requests the next page
 * of a row when the selection comes within five items of its end.
 */
public final class NotificationItemListener
    implements L0_2, u_2 {

    public final NotificationsFragment fragment;

    public NotificationItemListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row row) {
        NotificationsFragment fragment = this.fragment;
        // Items that are not notifications, such as other card types, are ignored.
        AppNotification notification = (item instanceof AppNotification) ? (AppNotification) item : null;
        if (notification == null) {
            return;
        }
        // Title prefers the subject, then the data title, and becomes an empty string when neither
        // has text.
        String firstNonBlank = NotificationsFragment.firstNonBlank(notification.getSubject(), notification.getDataTitle());
        if (firstNonBlank == null) {
            firstNonBlank = "";
        }
        String str = firstNonBlank;
        // Message tries excerpt, then data body, then message, in that order.
        String firstNonBlank2 = NotificationsFragment.firstNonBlank(notification.getExcerpt(), notification.getDataBody(), notification.getMessage());
        String message = firstNonBlank2 != null ? firstNonBlank2 : "";
        Context context = fragment.Y();
        NotificationSource source = notification.getSource();
        String id = notification.getId();
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        // The source travels as its enum constant name rather than the enum value.
        intent.putExtra("extra_source", source.name());
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_title", str);
        intent.putExtra("extra_message", message);
        context.startActivity(intent);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        Row rowItem = (Row) row;
        NotificationsFragment fragment = this.fragment;
        AppNotification notification = (item instanceof AppNotification) ? (AppNotification) item : null;
        if (notification == null) {
            return;
        }
        // Selections in rows that are not B0_2 rows backed by a g_2 adapter are ignored.
        B0_2 rowData = (B0_2) (rowItem instanceof B0_2 ? rowItem : null);
        if (rowData == null) {
            return;
        }
        Object obj = rowData.b;
        g_2 adapter = (obj instanceof g_2) ? (g_2) obj : null;
        if (adapter == null) {
            return;
        }
        // The source is chosen by adapter identity, so any adapter other than the personal one
        // counts as GLOBAL.
        NotificationSource source = adapter == fragment.userNotificationsAdapter
            ? NotificationSource.USER
            : NotificationSource.GLOBAL;
        // Items are matched by their source:id key rather than by object reference, so an equal
        // but different instance is still found.
        String key = NotificationsFragment.notificationKey(notification);
        ArrayList arrayList = adapter.c;
        int i = 0;
        int i2 = -1;
        // i counts every element, including non-notification ones, so i2 is a position in the
        // whole list.
        for (Object obj2 : arrayList) {
            if (obj2 instanceof AppNotification) {
                AppNotification app = (AppNotification) obj2;
                if (app != null && o5.h_2.a(NotificationsFragment.notificationKey(app), key)) {
                    i2 = i;
                    break;
                }
            }
            i++;
        }
        if (i2 >= 0) {
            int size = arrayList.size();
            // With 20 items the threshold is 15, so selecting positions 15 to 19 requests more.
            // With 3 items it is -2, so every position does.
            if (i2 >= size - 5) {
                fragment.loadNotifications(source);
            }
        }
    }
}
