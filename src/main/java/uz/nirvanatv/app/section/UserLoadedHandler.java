package uz.nirvanatv.app.section;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.base.api.model.UserMe;

/** The settings' user arrived: it is kept for the fragment, which is then shown. */
final class UserLoadedHandler implements Function1<Object, Unit> {
    private final SettingsActivity activity;
    private final SettingsActivity.SettingsFragment fragment;

    UserLoadedHandler(SettingsActivity activity, SettingsActivity.SettingsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object user) {
        activity.currentUser = (UserMe) user;
        SettingsActivity.showFragment(activity, fragment);
        return Unit.INSTANCE;
    }
}
