/*
 * Fetches the record for the owner's movieId from the movie repository as a Result, which
 * UpdateTitleCoroutine reads the title from.
 */
package app.episode.load

import kotlinx.coroutines.CoroutineScope

internal class FetchLastPositionCoroutine(private val owner: PlayerFragment) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Any?> =
        owner.getMovieRepository().getMovie(owner.movieId)
}
