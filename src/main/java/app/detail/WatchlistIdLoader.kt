/*
 * Returns the repository's rating result for movieId, leaving the thread choice to callers.
 */
package app.detail

class WatchlistIdLoader(
    private val fragment: DetailsFragment,
    private val movieId: Int
) {
    suspend fun load(): Result<Int?> {
        return fragment.getMovieRepository().getRating(movieId)
    }
}
