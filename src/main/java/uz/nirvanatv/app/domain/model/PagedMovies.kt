/*
 * Holds one page of movies.
 */
package uz.nirvanatv.app.domain.model

data class PagedMovies(
    val movies: List<Movie>,
    val currentPage: Int = 1,
    val lastPage: Int = 1
) {
    /**
     * Page 2 of 5 gives true; the defaults give false.
     */
    val hasMorePages: Boolean get() = currentPage < lastPage
}
