/*
 * Runs as a suspend lambda: the category fetch happens on IO, then the caller's dispatcher updates
 * owner and its pager adapter. A failed result changes nothing.
 */
package app.movies.loader

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine for updating categories: reloads them, refreshes the pager and restores the requested category
class UpdateCategoriesCoroutine(
    private val owner: CinemaFilterFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            owner.repository.getCategories()
        }

        result.onSuccess { data ->
            owner.categories = data
            val adapter = owner.pagerAdapter
            adapter.categories = data
            adapter.notifyDataSetChanged()
            // The requested id is consumed once and cleared even when no category matches, so
            // later reloads never jump the pager.
            owner.initialCategoryId?.let { id ->
                val index = data.indexOfFirst { category -> category.id == id }
                if (index >= 0) {
                    owner.viewPager.setCurrentItem(index, false)
                }
                owner.initialCategoryId = null
            }
        }
    }
}
