package common;

import com.google.android.material.snackbar.Snackbar;

import core.MessageEvent;
import core.SectionsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.MainActivity;

/**
 * MainActivity's event handlers, by selector: 0 a profile change reloads the user, 1 loaded
 * sections fill the spinner and show the chosen one, 2 a message shows in a snackbar.
 */
public final class MainEventHandler implements Function1<Object, Unit> {
    private final MainActivity activity;
    private final int selector;

    public MainEventHandler(MainActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object event) {
        if (selector == 0) {
            activity.loadUserData(true);
        } else if (selector == 1) {
            activity.sections = ((SectionsEvent) event).getSections();
            activity.spinnerAdapter.clear();
            activity.spinnerAdapter.addAll(activity.sections);
            activity.applySelectedSection();
        } else {
            Snackbar.make(activity.binding.root, ((MessageEvent) event).getMessage(), Snackbar.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
