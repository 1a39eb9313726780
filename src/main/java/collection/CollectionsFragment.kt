package collection

import android.content.Context
import android.os.Bundle
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import app.di.AppComponent
import app.di.FragmentComponentManager
import app.profile2.MovieRepository
import app.ui.presenter.MultiCardPresenter
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.DetailIntents
import uz.nirvanatv.app.domain.model.Movie

/**
 * The collections screen CollectionsActivity hosts: one row a collection (its title over its
 * movies), [PER_PAGE] collections a page from /collections; the next page loads when the
 * selection comes within the last three rows, until a page comes back short. A movie opens its
 * details. The repository comes from the fragment's component, as in the other Hilt fragments.
 */
class CollectionsFragment : RowsSupportFragment(), GeneratedComponentManager<Any> {
    lateinit var repository: MovieRepository
    private val componentManager by lazy { FragmentComponentManager(this) }
    private val scope = MainScope()
    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
    private val moviePresenter = MultiCardPresenter(2)
    private var page = 0
    private var lastPage = false
    private var loading = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::repository.isInitialized) {
            repository = (generatedComponent() as AppComponent).singletonComponent.movieRepositoryProvider.get() as MovieRepository
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = rowsAdapter
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            if (item is Movie) startActivity(DetailIntents.newIntent(requireContext(), item.id, null))
        }
        onItemViewSelectedListener = OnItemViewSelectedListener { _, _, _, row ->
            if (row != null && rowsAdapter.indexOf(row) >= rowsAdapter.size() - 3) loadNextPage()
        }
        loadNextPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private fun loadNextPage() {
        if (loading || lastPage) return
        loading = true
        scope.launch {
            val result = withContext(Dispatchers.IO) { repository.getCollections(page + 1, PER_PAGE) }
            loading = false
            result.onSuccess { collections ->
                page++
                if (collections.size < PER_PAGE) lastPage = true
                // A collection without movies gets no row, as on the home screen.
                collections.filter { !it.movies.isNullOrEmpty() }.forEach { item ->
                    val movies = ArrayObjectAdapter(moviePresenter).apply { addAll(0, item.movies!!) }
                    rowsAdapter.add(ListRow(HeaderItem(item.id.toLong(), item.title ?: ""), movies))
                }
            }
        }
    }

    companion object {
        const val PER_PAGE = 20
    }
}
