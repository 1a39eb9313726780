package app.payment

import app.profile2.AuthRepositoryImpl
import uz.nirvanatv.app.domain.model.User as CurrentUser

/**
 * The repository Result is returned unchanged.
 */
suspend fun PaymentMethodsFragment.refreshAuthToken(): Result<CurrentUser> {
    return (authRepository as AuthRepositoryImpl).fetchCurrentUser()
}
