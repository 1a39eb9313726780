/*
 * Deletes a profile on the IO dispatcher, then handles the Result in the invoking context. A
 * failure shows a toast with the error message, or the login_failed text as a fallback. Success
 * publishes a "deleted" fragment result, shows a confirmation toast and refreshes the UI with
 * deleting cleared.
 */
package app.profile

import android.os.Bundle
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class ManageProfileResultCoroutine(private val fragment: ManageProfileFragment, private val profileId: Int, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { with(fragment) {
    // fetchProfileById performs the repository delete, so this waits for the delete to finish.
    val result = withContext(Dispatchers.IO) {
        fetchProfileById(profileId)
    }

    result.onFailure { error ->
        Toast.makeText(
            requireContext(),
            error.message ?: getString(R.string.login_failed),
            Toast.LENGTH_SHORT,
        ).show()
    }.onSuccess {
        // Listeners on the parent fragment manager receive this key with action "deleted", and only
        // after a successful delete.
        parentFragmentManager.setFragmentResult("manage_profile_result", Bundle().apply { putString("action", "deleted") })
        Toast.makeText(
            requireContext(),
            R.string.profile_deleted_success,
            Toast.LENGTH_SHORT,
        ).show()
        // isDeleting is reset here only; the failure branch leaves the UI state as it was.
        updateUi(isDeleting = false, forceTimerReset = false)
    }
}
} }
