/*
 * Only calls owner.prepareFileAndPlay with the current file index, preparing that file again.
 */
package app.episode.load

import kotlinx.coroutines.CoroutineScope

internal class PersistPositionCoroutine(private val owner: PlayerFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.prepareFileAndPlay(owner.currentFileIndex)
    }
}
