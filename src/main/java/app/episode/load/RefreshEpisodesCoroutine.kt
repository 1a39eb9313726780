/*
 * Prepares and plays the file at the fragment's current index again, wrapped as a suspend function
 * object that a coroutine builder can run.
 */
package app.episode.load

private suspend fun PlayerFragment.refreshEpisodes() {
    val index = currentIndex
    prepareFileAndPlay(index)
}

/** refreshEpisodes as the task PlayerResultCallback launches. */
class RefreshEpisodesCoroutine(private val owner: PlayerFragment, unused: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = owner.refreshEpisodes()
}
