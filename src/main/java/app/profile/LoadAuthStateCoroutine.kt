/*
 * Returns fetchCurrentUser's Result, and the cast throws unless authRepository is an
 * AuthRepositoryImpl.
 */
package app.profile

import app.profile2.AuthRepositoryImpl
import uz.nirvanatv.app.domain.model.User

suspend fun AccountMenuFragment.loadAuthStateCoroutine(): Result<User> = (authRepository as AuthRepositoryImpl).fetchCurrentUser()
