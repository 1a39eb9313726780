package common;

import core.EventBus;
import core.SpeedTestEngine;
import core.UserEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import services.AccountChangedEvent;

import uz.nirvanatv.app.section.MainActivity;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.UserMe;

/**
 * The signed-in user loaded by MainActivity: it is cached and announced; without profiles the
 * stored profile choice is reset; a refresh also reloads the drawer's header.
 */
public final class UserDataHandler implements Function1<Object, Unit> {
    private final MainActivity activity;
    private final boolean refresh;

    public UserDataHandler(MainActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public Unit invoke(Object response) {
        UserMe user = ((ApiSuccess<UserMe>) response).data;
        SpeedTestEngine.account().userCache.data = user;
        if (user.getProfilesCount() == 0) {
            MainActivity.setProfile(activity);
        }
        EventBus.bus.onNext(new UserEvent(user));
        if (refresh) {
            EventBus.bus.onNext(new AccountChangedEvent());
        }
        return Unit.INSTANCE;
    }
}
