/*
 * Pairs a collection's id and name with its non-null list of movies.
 */
package uz.nirvanatv.app.domain.model

data class MovieCollection(
    val id: Int,
    val name: String,
    val movies: List<Movie>,
)
