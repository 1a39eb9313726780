package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the age confirmation to the profile on the IO dispatcher.
 */
internal suspend fun HomeFragment.ageConfirmLauncher(enabled: Boolean) {
    withContext(Dispatchers.IO) {
        ageConfirmSaver(enabled)
    }
}
