package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.SettingsActivity;

/**
 * The settings screen's account-event handler (selector 2): shows the settings, which
 * SettingsActivity.showFragment leaves as they are once shown.
 */
public final class SettingsConsumer implements Function1<Object, Unit> {
    private final SettingsActivity activity;

    public SettingsConsumer(SettingsActivity activity, int selector) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object event) {
        SettingsActivity.showFragment(activity, new SettingsActivity.SettingsFragment());
        return Unit.INSTANCE;
    }
}
