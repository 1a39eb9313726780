/*
 * Builds the notifications screen as a personal row, added only for logged-in users, and a global
 * row, each paged in independently. On view creation it reads the login state, adds the rows,
 * installs the listeners and requests the first page of each allowed source. After that,
 * NotificationItemListener asks for more pages as the selection nears a row's end. Per-source
 * page, loading and has-more fields gate each request, and a NotificationPageMerger launched in
 * the fragment's scope receives the fragment, source and page number.
 */
package app.notifications;

import app.ui.presenter.MultiCardPresenter;

import D0.Q_2;

import D5.o_2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.leanback.widget.B0_2;
import androidx.leanback.widget.D0_2;
import androidx.leanback.widget.g_2;
import androidx.leanback.widget.p0;


import app.session.SessionStore;

import app.profile2.NotificationRepository;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.AppNotification;
import uz.nirvanatv.app.domain.model.NotificationSource;

public final class NotificationsFragment extends HiltBaseFragment {
    public NotificationRepository notificationRepository;
    public final D5.e_2 scope;
    public SessionStore tokenStorage;
    /**
     * The listener tells the sources apart by comparing against this adapter instance, so it must
     * not be replaced.
     */
    public final g_2 userNotificationsAdapter = new g_2(new MultiCardPresenter(6));
    public final g_2 globalNotificationsAdapter = new g_2(new MultiCardPresenter(6));
    public final g_2 rowsAdapter;
    public boolean isUserLoggedIn;

    // Pagination state, tracked separately for user and global notifications
    public int userPage = 0;
    public boolean userLoading = false;
    public boolean userHasMore = true;
    public int globalPage = 0;
    public boolean globalLoading = false;
    public boolean globalHasMore = true;

    /**
     * Keeps the empty-list toast to one showing per fragment instance.
     */
    public boolean emptyToastShown = false;

    public NotificationsFragment() {
        z5.c_2 mainDispatcher = o_2.a.q;
        scope = N1.a.f(mainDispatcher, mainDispatcher);
        D0_2 rowPresenter = new D0_2();
        rowPresenter.g = false;
        rowsAdapter = new g_2(rowPresenter);
    }

    // Starts loading the next page of the given source unless it is already loading or has no more pages.
    public final void loadNotifications(NotificationSource source) {
        boolean canLoad;
        switch (source) {
            // Personal pages also require login, so a logged-out user never loads them even if
            // asked.
            case USER -> canLoad = isUserLoggedIn && userHasMore && !userLoading;
            case GLOBAL -> canLoad = globalHasMore && !globalLoading;
            default -> throw new Q_2(0);
        }
        if (!canLoad) return;

        int page;
        switch (source) {
            case USER -> page = userPage;
            case GLOBAL -> page = globalPage;
            default -> throw new Q_2(0);
        }
        // Pages start at 0, so the first request for a source asks for page 1. The stored page
        // number is not advanced here.
        int nextPage = page + 1;
        switch (source) {
            // Marking the source as loading before launching makes a second call return at the
            // guard until the page arrives.
            case USER -> userLoading = true;
            case GLOBAL -> globalLoading = true;
        }

        y5.B_2.p(this.scope, null, new NotificationPageMerger(this, source, nextPage, null), 3);
    }

    public static final void showEmptyToastIfNeeded(NotificationsFragment fragment) {
        int userCount = fragment.userNotificationsAdapter.c.size();
        boolean allEmpty = fragment.globalNotificationsAdapter.c.size() + userCount == 0;

        // A logged-out user counts as done for the personal source, since its row is never added.
        // For example, a logged-out user with zero global items, no more global pages and no load
        // running gets the toast.
        boolean userDone = !fragment.isUserLoggedIn || (!fragment.userHasMore && !fragment.userLoading);
        boolean globalDone = !fragment.globalHasMore && !fragment.globalLoading;
        if (allEmpty && userDone && globalDone && !fragment.emptyToastShown) {
            fragment.emptyToastShown = true;
            Toast.makeText(fragment.Y(), R.string.notifications_empty, 0).show();
        }
    }

    /**
     * Skips null arguments and returns null when none qualify, including an empty argument list.
     * The listener turns that null into an empty string.
     */
    public static String firstNonBlank(String... values) {
        String str = null;
        for (String str2 : values) {
            if (str2 != null) {
                if (!w5.f_2.b0(str2)) {
                    str = str2;
                    break;
                }
            }
        }
        if (str != null) {
            return w5.f_2.w0(str).toString();
        }
        return null;
    }

    /**
     * Including the source keeps equal ids apart: "USER:42" and "GLOBAL:42" are different keys.
     */
    public static String notificationKey(AppNotification app) {
        return app.getSource().name() + ":" + app.getId();
    }

    @Override
    public final void I() {
        this.P = true;
        y5.B_2.e(this.scope);
    }

    @Override
    public final void S(View view, Bundle bundle) {
        super.S(view, bundle);

        Activity activity = o();
        if (activity != null) activity.setTitle(u(R.string.notifications_title));

        g_2 rowsAdapter = this.rowsAdapter;
        k0(rowsAdapter);
        SessionStore sessionStore = this.tokenStorage;
        // Read once per view creation; this value decides both which rows exist and whether
        // personal pages may load.
        this.isUserLoggedIn = sessionStore.isLoggedIn();
        if (this.isUserLoggedIn) {
            rowsAdapter.h(new B0_2(new p0(0L, u(R.string.notifications_section_yours)), userNotificationsAdapter));
        }
        // The global row is always added, and comes after the personal row when both exist.
        rowsAdapter.h(new B0_2(new p0(1L, u(R.string.notifications_section_global)), globalNotificationsAdapter));

        // Separate listener instances are installed for clicks and selections, both bound to this
        // fragment.
        s0(new NotificationItemListener(this));
        t0(new NotificationItemListener(this));

        if (this.isUserLoggedIn) {
            loadNotifications(NotificationSource.USER);
        }
        loadNotifications(NotificationSource.GLOBAL);
    }
}
