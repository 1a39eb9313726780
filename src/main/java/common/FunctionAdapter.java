package common;

import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.notifications.NotificationsActivity;

/** NotificationsActivity's failed page (selector 1): the indicators stop and the message shows. */
public final class FunctionAdapter implements Function1<Object, Unit> {
    private final NotificationsActivity activity;

    public FunctionAdapter(int selector, NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object error) {
        activity.isLoading = false;
        activity.swipeRefresh.setRefreshing(false);
        activity.preloader.setVisibility(View.GONE);
        Toast.makeText(activity, ((Throwable) error).getMessage(), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
