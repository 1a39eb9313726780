/*
 * Once per second, refreshes debug info for as long as the controls view is visible and the scope
 * is active.
 */
package app.episode.load

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun PlayerFragment.pollVisibility(scope: CoroutineScope) {
    while (scope.isActive && controlsView?.visibility == View.VISIBLE) {
        delay(1000)
        updateDebugInfo()
    }
}
