package profile;

import android.view.View;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.section.profile.activities.ChangePasswordActivity;
import uz.nirvanatv.base.api.model.UserMe;

/** ChangePasswordActivity's user (selector 2): an account without a password has no current one to enter. */
public final class ProfileResultHandler implements Consumer<Object> {
    private final ChangePasswordActivity activity;

    public ProfileResultHandler(ChangePasswordActivity activity, int selector) {
        this.activity = activity;
    }

    @Override
    public void accept(Object user) {
        activity.isFirstLoad = false;
        activity.currentPasswordInput.setVisibility(((UserMe) user).getHasPassword() ? View.VISIBLE : View.GONE);
    }
}
