/*
 * Finishes picking a profile: it stores the profile's age limits and sets it as the device
 * profile, each on IO. It may then resume playback that the parent HomeFragment holds, and it
 * closes the dialog. Cancellation from setDeviceProfile propagates; other exceptions are
 * swallowed.
 */
package app.profile

import app.home.HomeFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.domain.model.Profile

suspend fun handleProfileSelect(fragment: ProfileSelectionFragment, profile: Profile) {
            withContext(Dispatchers.IO) {
                saveProfileAge(fragment, profile)
            }
            try {
                withContext(Dispatchers.IO) {
                    loadProfileById(fragment, profile)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // failure is ignored; the dialog still closes
            }

            val parent = fragment.listener as HomeFragment?
            if (parent != null) {
                // Playback resumes only for a profile with no maxAge; a limited profile leaves
                // pendingPlayProgress as it was.
                if (profile.maxAge == null) {
                    parent.pendingPlayProgress?.let {
                        val movie = it.movie
                        if (movie != null) {
                            parent.startPlayer(movie, it.fileId, it.position)
                            // Cleared after starting so the same progress is not replayed later.
                            parent.pendingPlayProgress = null
                        }
                    }
                }
            }
            
            // Set before dismiss so that onDestroy does not clear pendingPlayProgress for the
            // chosen profile.
            fragment.finishOnExit = true
            fragment.dismiss()
        }

/** handleProfileSelect as the task ActionClickListener launches for a clicked profile. */
class ProfileSelectHandler(
    private val fragment: ProfileSelectionFragment,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val profile: Profile,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = handleProfileSelect(fragment, profile)
}
