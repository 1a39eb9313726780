/*
 * Holds a movie collection; only id is required, all else defaults to null.
 */
package uz.nirvanatv.app.domain.model

data class MovieCollectionItem(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    val poster: MoviePoster? = null,
    val moviesCount: Int? = null,
    val movies: List<Movie>? = null,
)
