package app.movies.loader

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.domain.model.Movie

/**
 * Loads [page] of movies for the current category and filters, appending
 * the titles whose id is not yet in [adapter].
 *
 * - Page 1: also clears the adapter first.
 * - On failure the adapter is left alone.
 * - If the fragment is no longer ready, the result is dropped.
 */
suspend fun MovieListFragment.loadMoviePage(page: Int) {
    // Filters go in last, so a filter keyed "page" or "category" replaces the value set above.
    val params = hashMapOf<String, String>().apply {
        put("category", categoryId)
        put("per_page", "30")
        put("page", page.toString())
        @Suppress("UNCHECKED_CAST")
        putAll(filters as Map<String, String>)
    }
    val result = withContext(Dispatchers.IO) { navigator.getMovies(params) }
    // isLoading is still cleared on this path, as on success and failure.
    if (!isAdded) { isLoading = false; return }
    result.onSuccess { response ->
        currentPage = response.currentPage
        maxPage = response.lastPage
        if (response.currentPage <= 1) adapter.clear()
        if (response.movies.isNotEmpty()) {
            val existing = adapter.unmodifiableList<Any>()
            // Only Movie items are compared; a title whose id is already listed is skipped, not
            // appended twice.
            val existingIds = existing.filterIsInstance<Movie>().map { it.id }.toSet()
            val newMovies = response.movies.filter { it.id !in existingIds }
            if (newMovies.isNotEmpty()) adapter.addAll(existing.size, newMovies)
        }
    }
    isLoading = false
}

/** The block MovieListFragment launches (from Java) to load [page]. */
class LoadMoviePageContinuation(private val fragment: MovieListFragment, private val page: Int, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadMoviePage(page)
}
