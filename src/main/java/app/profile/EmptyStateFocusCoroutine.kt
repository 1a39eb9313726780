/*
 * Loads profiles off the main thread and appends the profile buttons, then focuses the first
 * button in the container. When the load fails, only the profile settings button is added.
 */
package app.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun AccountMenuFragment.emptyStateFocusCoroutine() {
        val res = withContext(Dispatchers.IO) { profileRepository.getProfiles() }
        if (!isAdded) return
        res.getOrNull()?.let { list ->
            if (list.isEmpty()) addButton(getString(R.string.user_create_new_profile)) else addButton(getString(R.string.user_switch_profile))
            addButton(getString(R.string.user_profile_settings))
            // focus first button
            buttonContainer?.getChildAt(0)?.requestFocus()
        }
        // error on list -> still show settings
        if (res.exceptionOrNull() != null) {
            addButton(getString(R.string.user_profile_settings))
            buttonContainer?.getChildAt(0)?.requestFocus()
        }
    }
