/*
 * Turns API results into ProfileActivity state through one Function1 whose selector picks the
 * branch. The static load starts a getUser request delivered on the main thread, with a selector-0
 * instance for success and a selector-3 instance for failure. The selector-0 branch stores the
 * user and meta on the activity, then fills the title, stats, gold frame, avatar images, pager
 * tabs and menu; the selector-2 branch chains into load.
 */
package profile;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.ProfileActivity;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.UserMeta;
import uz.nirvanatv.base.api.model.User;
import uz.nirvanatv.base.api.model.UserMe;

/**
 * ProfileActivity's results, by selector: 0 the user's page loaded (header, tabs and menu follow
 * it), 2 the signed-in user loaded (then the page of the user in the "user_id" extra, else the
 * own one, loads), 3 a request failed.
 */
public final class ProfileCallbacks implements Function1<Object, Unit> {
    private final ProfileActivity activity;
    private final int selector;

    public ProfileCallbacks(ProfileActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    /** Loads the page of the user with this id. */
    public static void load(ProfileActivity activity, int userId) {
        // The subscription joins the activity's compositeDisposable, so disposing that composite
        // stops the pending callbacks.
        activity.compositeDisposable.add(core.SpeedTestEngine.api().getUser(userId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfileCallbacks(activity, 0)::invoke, new ProfileCallbacks(activity, 3)::invoke));
    }

    @Override
    public Unit invoke(Object value) {
        switch (selector) {
            case 0:
                ApiSuccessMeta page = (ApiSuccessMeta) value;
                User user = (User) page.data;
                activity.user = user;
                activity.userMeta = (UserMeta) page.meta;
                activity.setTitle(user.getName());
                ((TextView) activity.statsBlock.findViewById(R.id.profile_stats)).setText(activity.getString(R.string.q_profile_stats,
                        user.getFollowersCount(), user.getKarma(), user.getViewCount()));
                activity.vipFrame.setVisibility(user.isGold() ? View.VISIBLE : View.GONE);
                // Without an avatar, both image views keep whatever they showed before.
                if (user.getAvatar() != null) {
                    Glide.with(activity).load(user.getAvatar().getUrl()).into(activity.poster);
                    Glide.with(activity).load(user.getAvatar().getUrl()).into(activity.posterBackground);
                }
                activity.pagerAdapter.setUser(user);
                // Asks for the options menu to be rebuilt now that the user is known.
                activity.invalidateOptionsMenu();
                break;
            case 2:
                activity.currentUser = (UserMe) value;
                // With no user_id extra, the default is the signed-in user's own id, so the own
                // profile loads.
                load(activity, activity.getIntent().getIntExtra("user_id", activity.currentUser.getId()));
                break;
            // Selector 3, and any other value, only shows a toast; the value itself is not read.
            default:
                Toast.makeText(activity, R.string.message_something_went_wrong, Toast.LENGTH_LONG).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
