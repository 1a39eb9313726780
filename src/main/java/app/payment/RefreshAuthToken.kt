package app.payment

import app.profile2.AuthRepositoryImpl

/**
 * The repository Result is returned unchanged.
 */
suspend fun PaymentMethodsFragment.refreshAuthToken(): Result<CurrentUser> {
    return (authRepository as AuthRepositoryImpl).fetchCurrentUser()
}
