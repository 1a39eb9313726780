package app.presentation.browse

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.domain.model.Movie

/**
 * The block CategoryMoviesFragment launches (from Java) to load [page] of its category's movies
 * (20 a page) into the row: the movies not yet in the row are appended, and pageIndex/pageLimit
 * take the server's current and last page. On failure the row stays as it is. loadingMore is
 * cleared on every path; a result that comes after the fragment left is dropped.
 */
class LoadPageCoroutine(private val fragment: CategoryMoviesFragment, private val page: Int, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) { fragment.repository.getMoviesByCategory(fragment.categoryId, page, 20) }
        if (!fragment.isAdded) { fragment.loadingMore = false; return }
        result.onSuccess { paged ->
            fragment.pageIndex = paged.currentPage
            fragment.pageLimit = paged.lastPage
            val adapter = fragment.rowAdapter
            val loaded = adapter.c.filterIsInstance<Movie>().map { it.id }.toSet()
            paged.movies.filter { it.id !in loaded }.forEach { adapter.add(it) }
        }
        fragment.loadingMore = false
    }
}
