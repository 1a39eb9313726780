package core

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import uz.nirvanatv.base.api.model.UserMe

/**
 * Loads the signed-in user; each load fills the account store's cache. The callers reach it under
 * several names.
 */
class UserRepository {
    fun loadUser(refresh: Boolean): Single<UserMe> =
        SpeedTestEngine.getService().fetchUser(refresh)
            .map { it.data!! }
            .doOnSuccess { SpeedTestEngine.account().userCache.data = it }

    fun getMe(refresh: Boolean): Single<UserMe> = loadUser(refresh)

    /** Reloads the user (refresh 1) and announces it with a UserEvent, on the main thread. */
    fun load(refresh: Int): Single<UserMe> =
        loadUser(refresh == 1).observeOn(AndroidSchedulers.mainThread()).doOnSuccess { EventBus.bus.onNext(UserEvent(it)) }
}
