package core

import uz.nirvanatv.base.api.model.UserMe

/** Keeps the signed-in user last loaded, for screens that read it without a request. */
class AccountStore {
    class Cache<T> {
        @JvmField
        var data: T? = null
    }

    @JvmField
    val userCache = Cache<UserMe>()
}
