/*
 * Loads the profiles on an IO thread and saves the age limits again for the profile whose id is
 * already stored in the session. It then shows the list as a horizontal row and focuses it. A
 * failed load returns early and leaves the row as it was.
 */
package app.profile

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.ContentAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProfileList(fragment: ProfileSelectionFragment) {
        val profiles = withContext(Dispatchers.IO) {
            fragment.ProfileListLoader()
        }.getOrElse { return }
        
        val savedProfileId = fragment.tokenStorage.getProfileId()
        // If the stored id is not in the loaded list, the age save is skipped.
        val selectedProfile = profiles.find { it.id == savedProfileId }
        if (selectedProfile != null) {
            withContext(Dispatchers.IO) {
                updateProfileAge(fragment, selectedProfile)
            }
        }
        
        fragment.profilesView?.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)

        fragment.profilesView?.adapter = ContentAdapter(fragment, profiles)
        
        fragment.profilesView?.requestFocus()
    }
