/*
 * Asks the owner's movie repository for the URL of one file, by that file's id, and returns its
 * Result.
 */
package app.episode.load

import kotlinx.coroutines.CoroutineScope
import uz.nirvanatv.app.domain.model.MovieFile

internal class FetchFileCoroutine(private val owner: PlayerFragment, private val file: MovieFile) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Any?> =
        owner.getMovieRepository().getFileUrl(file.id)
}
