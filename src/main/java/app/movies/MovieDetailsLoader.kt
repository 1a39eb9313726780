/*
 * Loads the movie off the main thread and stores it, even when it is null after a failure. It then
 * requests the poster, preferring the 340x450 URL, and builds season rows for serials or the
 * fallback row otherwise.
 */
package app.movies

class MovieDetailsLoader(
    private val fragment: MovieDetailsFragment
) {
    suspend operator fun invoke() {
        val movie = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            MovieLoader(fragment)()
        }.getOrNull()
        if (!fragment.isAdded) return
        
        fragment.movie = movie
        fragment.posterAdapter?.loadImage(movie?.poster?.url340x450 ?: movie?.posterUrl)
        
        if (movie?.isSerial == true) {
            fragment.loadSeasons()
        } else {
            fragment.showEmptyRow()
        }
    }
}
