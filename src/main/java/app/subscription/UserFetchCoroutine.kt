/*
 * Returns the auth repository's current-user Result unchanged; the user inside it may be null.
 */
package app.subscription

import uz.nirvanatv.app.domain.model.User
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity

class UserFetchCoroutine(
    private val activity: BuySubscriptionActivity
) {
    suspend operator fun invoke(): Result<User?> {
        return activity.authRepository.fetchCurrentUser()
    }
}
