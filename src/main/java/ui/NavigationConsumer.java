package ui;

import core.EventBus;
import core.SectionsEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import uz.nirvanatv.app.section.NavigationFragment;

/**
 * NavigationFragment's handlers, by selector: 0 sections and user loaded (menu, header, and the
 * sections go to MainActivity), 1 that load failed (retry shows), 2 the account changed, 3 the
 * user reloaded, 4 that reload failed (the header stays).
 */
public final class NavigationConsumer implements Function1<Object, Unit> {
    private final NavigationFragment fragment;
    private final int selector;

    public NavigationConsumer(NavigationFragment fragment, int selector) {
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object value) {
        switch (selector) {
            case 0:
                Pair pair = (Pair) value;
                fragment.sections = (List) pair.getFirst();
                fragment.user = ((UserResult) pair.getSecond()).user;
                fragment.populateSectionMenu();
                fragment.updateUserHeader();
                EventBus.bus.onNext(new SectionsEvent(fragment.sections));
                break;
            case 1:
                NavigationFragment.updateHeaderVisibility(fragment);
                break;
            case 2:
                fragment.refreshProfile();
                break;
            case 3:
                fragment.user = ((UserResult) value).user;
                fragment.updateUserHeader();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
