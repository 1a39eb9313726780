/*
 * One Function1 callback for two owners: the constructor used sets exactly one of activity and
 * likeBox, and invoke branches on which one it is.
 */
package common;

import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.movie.fragments.LikeBoxFragment;
import uz.nirvanatv.app.section.notifications.NotificationsActivity;

/**
 * NotificationsActivity's failed page (selector 1): the indicators stop and the message shows.
 * The like box's profile event (28): its texts and visibility are set again.
 */
public final class FunctionAdapter implements Function1<Object, Unit> {
    private final NotificationsActivity activity;
    private final LikeBoxFragment likeBox;

    public FunctionAdapter(int selector, NotificationsActivity activity) {
        this.activity = activity;
        this.likeBox = null;
    }

    public FunctionAdapter(int selector, LikeBoxFragment likeBox) {
        this.activity = null;
        this.likeBox = likeBox;
    }

    @Override
    public Unit invoke(Object error) {
        // Only the LikeBoxFragment constructor sets likeBox, so a non-null value picks this branch
        // and the argument is ignored.
        if (likeBox != null) {
            likeBox.updateTexts();
            likeBox.updateVisibility();
            return Unit.INSTANCE;
        }
        // On the notifications path the loading flag and both indicators are cleared before the
        // toast, and the argument must be a Throwable.
        activity.isLoading = false;
        activity.swipeRefresh.setRefreshing(false);
        activity.preloader.setVisibility(View.GONE);
        Toast.makeText(activity, ((Throwable) error).getMessage(), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
