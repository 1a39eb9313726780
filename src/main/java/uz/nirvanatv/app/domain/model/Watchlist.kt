/*
 * Titled movie collection with an optional poster, a count, loaded movies and a nullable hasMovie
 * flag.
 */
package uz.nirvanatv.app.domain.model

data class Watchlist(
    val id: Int,
    val title: String? = null,
    val poster: MoviePoster? = null,
    val moviesCount: Int? = null,
    val movies: List<Movie>? = null,
    val hasMovie: Boolean? = null,
)
