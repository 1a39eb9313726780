/*
 * Posts that a movie's file was played up to positionSeconds, and on success signals the movie's
 * id on the EventBus.
 */
package app.episode.load

import app.ui.presenter.EventBus
import app.ui.presenter.ItemSignal
import kotlinx.coroutines.CoroutineScope

internal class SaveWatchProgressCoroutine(
    private val owner: PlayerFragment,
    private val movieId: Int,
    private val fileId: Int,
    private val positionSeconds: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = owner.getMovieRepository().postFilePlayed(movieId, fileId, positionSeconds)
        // On failure nothing is signalled and the post is not retried.
        if (result.isSuccess) {
            EventBus.post(ItemSignal(movieId))
        }
    }
}
