/*
 * Fetches the continue-watching file for movieId, turning any thrown exception into null.
 */
package app.episode.load

import kotlinx.coroutines.CoroutineScope

private suspend fun PlayerFragment.fetchEpisode(scope: CoroutineScope) = runCatching { getMovieRepository().getFileContinue(movieId) }.getOrNull()
