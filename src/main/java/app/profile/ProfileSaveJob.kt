/*
 * Runs one profile edit as a coroutine body: the repository call goes to the IO dispatcher, and
 * the result is then applied on the caller's context to the fragment's loading state, toasts,
 * token profile, listeners and screen.
 */
package app.profile

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

/** Saves the edited name and age limit of profile profileId (profile/edit/{id}); launched by ButtonClickListener. */
class ProfileSaveJob(
    private val fragment: ManageProfileFragment,
    private val profileId: Int,
    private val name: String,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            fragment.profileRepository.editProfile(profileId, name, fragment.selectedMinAge, fragment.selectedMaxAge)
        }
        // Loading is cleared before the result is inspected, so it ends on failure as well as on
        // success.
        fragment.setLoading(false)
        // A failure that carries no message falls back to the login_failed string.
        result.onFailure { error ->
            Toast.makeText(fragment.requireContext(), error.message ?: fragment.getString(R.string.login_failed), Toast.LENGTH_SHORT).show()
        }.onSuccess { profile ->
            Toast.makeText(fragment.requireContext(), R.string.profile_saved_success, Toast.LENGTH_SHORT).show()
            fragment.updateTokenProfile(profile)
            fragment.notifyProfileSaved(profile)
            fragment.updateUi(isCreating = false, forceTimerReset = false)
        }
    }
}
