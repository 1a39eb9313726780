package profile;

import android.widget.Toast;

import io.reactivex.functions.Action;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.ProfileActivity;

/** A follow (or unfollow) went through: it is told, and the page loads again with the new state. */
public final class FollowCompleteAction implements Action {
    private final ProfileActivity activity;
    private final boolean follow;

    public FollowCompleteAction(ProfileActivity activity, boolean follow) {
        this.activity = activity;
        this.follow = follow;
    }

    @Override
    public void run() {
        String name = activity.user.getName();
        Toast.makeText(activity, activity.getString(follow ? R.string.q_profile_followed : R.string.q_profile_unfollowed, name), Toast.LENGTH_SHORT).show();
        ProfileCallbacks.load(activity, activity.user.getId());
    }
}
