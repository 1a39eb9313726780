package app.movies.loader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine for updating categories: reloads them, refreshes the pager and restores the requested category
class UpdateCategoriesCoroutine(
    private val owner: CinemaFilterFragment
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            owner.movieRepository.getCategories()
        }

        // On failure the categories, pager and pending id are left unchanged.
        result.onSuccess { data ->
            owner.categories = data
            val adapter = owner.pagerAdapter
            adapter.setCategories(data)
            adapter.notifyDataSetChanged()
            // The requested id is applied once and cleared even when not found, so later reloads
            // keep the user's page.
            owner.initialCategoryId?.let { id ->
                val index = owner.categories.indexOfFirst { category -> category.id == id }
                if (index >= 0) {
                    owner.viewPager.setCurrentItem(index, false)
                }
                owner.initialCategoryId = null
            }
        }
    }
}
