/*
 * Runs as a coroutine block for a PinEntryFragment. It sends the profile id through ProfileFetcher
 * on the IO dispatcher. On success it stores the id in the session, shows a toast and dismisses;
 * on failure it shows the error.
 */
package app.profile

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class ProfileDeleter(private val fragment: PinEntryFragment, private val profileId: String, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { with(fragment) {
    val result = withContext(Dispatchers.IO) {
        ProfileFetcher(profileId)
    }
    result.onSuccess {
        withContext(Dispatchers.IO) {
            ProfileTokenClearer(profileId)
        }
        Toast.makeText(requireContext(), R.string.profile_selected, Toast.LENGTH_SHORT).show()
        // Dismisses only after the session write has finished.
        dismiss()
    }
    result.onFailure {
        Toast.makeText(requireContext(), it.message ?: getString(R.string.relogin), Toast.LENGTH_SHORT).show()
    }
}
} }
