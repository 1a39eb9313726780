/*
 * Logs out through authRepository, which must be an AuthRepositoryImpl.
 */
package app.profile

import app.profile2.AuthRepositoryImpl

suspend fun AccountMenuFragment.logoutCoroutine() = (authRepository as AuthRepositoryImpl).logout()
