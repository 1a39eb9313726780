/*
 * Forwards a field map to profileRepository.postUserData and returns its Result.
 */
package app.profile

suspend fun AccountMenuFragment.postDataCoroutine(data: Map<String, Any?>): Result<Unit> = profileRepository.postUserData(data)
