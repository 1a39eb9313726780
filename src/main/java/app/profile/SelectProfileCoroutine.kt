/*
 * Creates a profile for the given key on the IO dispatcher and ends the loading state whatever the
 * outcome. On failure it shows a toast. On success it shows a toast, syncs the stored age limits
 * if this is the active profile, notifies listeners and clears the creating state.
 */
package app.profile

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class SelectProfileCoroutine(private val fragment: ManageProfileFragment, private val profileKey: String, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { with(fragment) {
    val result = withContext(Dispatchers.IO) {
        fetchProfileList(profileKey)
    }
    // Loading ends before the Result is inspected, so both branches leave loading off.
    setLoading(false)
    result.onFailure { error ->
        Toast.makeText(
            requireContext(),
            error.message ?: getString(R.string.login_failed),
            Toast.LENGTH_SHORT,
        ).show()
    }.onSuccess { profile ->
        Toast.makeText(requireContext(), R.string.profile_saved_success, Toast.LENGTH_SHORT).show()
        updateTokenProfile(profile)
        notifyProfileSaved(profile)
        updateUi(isCreating = false, forceTimerReset = false)
    }
}
} }
