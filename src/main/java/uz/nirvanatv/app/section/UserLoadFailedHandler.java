package uz.nirvanatv.app.section;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The settings' user could not be loaded: the host says so and the settings show without it. */
final class UserLoadFailedHandler implements Function1<Object, Unit> {
    private final SettingsActivity activity;
    private final SettingsActivity.SettingsFragment fragment;

    UserLoadFailedHandler(SettingsActivity activity, SettingsActivity.SettingsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object error) {
        activity.onLoadFailed();
        SettingsActivity.showFragment(activity, fragment);
        return Unit.INSTANCE;
    }
}
