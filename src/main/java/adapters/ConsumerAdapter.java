package adapters;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.notifications.NotificationsActivity;

/**
 * The shrinker's adapters of the notification screens: a Kotlin function as an RxJava Consumer
 * (selectors 5 to 8, 10, 11), and NotificationsActivity's pull to refresh (selector 9: the first
 * page again).
 */
public final class ConsumerAdapter implements Consumer<Object>, SwipeRefreshLayout.OnRefreshListener {
    private final Object target;

    public ConsumerAdapter(int selector, Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        ((Function1) target).invoke(value);
    }

    @Override
    public void onRefresh() {
        ((NotificationsActivity) target).loadPage(1);
    }
}
