/*
 * Fetches the home sections on the IO dispatcher, filters them, and stores the update URL. It then
 * either prompts for an update or builds the tabs. A failure shows a retry state.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.presentation.home.HomeActivity

internal suspend fun HomeActivity.sectionsLoader() {
    val result = withContext(Dispatchers.IO) { movieFetcher() }
    result.onSuccess { data ->
        // Filter out: iptv, epg, bits, go, old_go and every type starting with "go"
        sections = data.sections.filter { section ->
            val t = section.type
            // A section whose type is null is kept, because the startsWith check is compared
            // against true.
            t != "iptv" && t != "epg" && t != "bits" && t != "go" && t != "old_go" &&
            !(t?.startsWith("go") == true)
        }

        val meta = data.meta
        pendingTitle = meta?.androidTvApk
        val minVer  = meta?.androidTvMinVersion
        val lastVer = meta?.androidTvLastVersion
        // version code of this build
        val current = 50025

        when {
            // The mandatory check runs first. With current at 50025, a minVer of 50030 gives the
            // mandatory prompt. Tabs are built only when neither version check matches.
            meta != null && minVer != null && current < minVer -> showUpdatePrompt(meta, mandatory = true)
            meta != null && lastVer != null && current < lastVer -> showUpdatePrompt(meta, mandatory = false)
            else -> populateTabs(sections)
        }
    }
    result.onFailure { showRetryState() }
}
