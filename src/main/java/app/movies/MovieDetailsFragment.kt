/*
 * Shows a movie's details as leanback rows. Once the view exists it loads the movie and its
 * poster, then builds one row per season or a single fallback row. Each row has a RowState,
 * indexed by title in rowsByTitle, that tracks its paging. loadRow starts the next page fetch on
 * the fragment's own scope, and RowMergeLoader appends the results to the row. The scope is
 * cancelled in onDestroy, so any pending loads stop with the fragment.
 */
package app.movies

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MovieDetailsFragment : BaseHiltFragment() {

    @javax.inject.Inject
    lateinit var movieRepository: app.profile2.MovieRepository

    /**
     * SupervisorJob keeps one failed row load from cancelling the others. Main.immediate runs UI
     * work without a redispatch when the code is already on the main thread.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main.immediate)

    /**
     * Stays -1 when no movie_id argument was passed.
     */
    var movieId: Int = -1
    var movie: uz.nirvanatv.app.domain.model.Movie? = null
    var posterAdapter: app.media.ui.MediaHelper? = null
    lateinit var rowsAdapter: androidx.leanback.widget.ArrayObjectAdapter

    private val cardPresenter = app.presenter.MediaCardPresenter(0)
    @JvmField
    val rowsByTitle = mutableMapOf<String, RowState>()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        movieId = arguments?.getInt("movie_id", -1) ?: -1
        posterAdapter = app.media.ui.MediaHelper(requireActivity())
    }

    override fun onDestroy() {
        // The helper holds the activity from onCreate, so it is reset and dropped here.
        posterAdapter?.reset()
        posterAdapter = null
        scope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        rowsAdapter = androidx.leanback.widget.ArrayObjectAdapter(androidx.leanback.widget.ListRowPresenter().apply {
            selectEffectEnabled = false
        })
        this.adapter = rowsAdapter

        setOnItemViewSelectedListener(RowItemListener(this))
        setOnItemViewClickedListener(RowItemListener(this))

        scope.launch {
            MovieDetailsLoader(this@MovieDetailsFragment)()
        }
    }

    /**
     * Fetches seasons off the main thread. A failure or an empty list falls back to the single
     * row. Otherwise it rebuilds every row, titling a blank season by its one-based position
     * (index 0 uses 1), and starts page loading for each row.
     */
    suspend fun loadSeasons() {
        val seasons = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            app.movies.RelatedMoviesLoader(this@MovieDetailsFragment)()
        }.getOrNull()
        
        if (!isAdded) return
        if (seasons.isNullOrEmpty()) {
            showEmptyRow()
            return
        }

        rowsAdapter.clear()
        rowsByTitle.clear()

        seasons.forEachIndexed { index, season ->
            val rowAdapter = androidx.leanback.widget.ArrayObjectAdapter(cardPresenter)
            val title = season.title.ifBlank {
                getString(uz.nirvanatv.app.R.string.season_with_index, index + 1)
            }
            
            rowsAdapter.add(androidx.leanback.widget.ListRow(
                androidx.leanback.widget.HeaderItem(index.toLong(), title),
                rowAdapter
            ))
            
            val state = RowState(season.id, title, rowAdapter)
            // Two seasons with the same title share one key: the later state replaces the earlier
            // one in the map, but both rows stay shown.
            rowsByTitle[title] = state
            loadRow(state)
        }
    }

    fun loadRow(row: RowState) {
        // Skips a row that is already loading, or one whose last page reported no more pages. A
        // row still at page 0 always loads.
        if (row.isLoading || !row.hasMorePages && row.currentPage > 0) return
        
        val nextPage = row.currentPage + 1
        // Set before launching so that a second call returns early. RowMergeLoader clears it on
        // every exit.
        row.isLoading = true
        
        scope.launch {
            app.movies.RowMergeLoader(this@MovieDetailsFragment, row, nextPage)()
        }
    }

    fun showEmptyRow() {
        rowsAdapter.clear()
        rowsByTitle.clear()
        
        val rowAdapter = androidx.leanback.widget.ArrayObjectAdapter(cardPresenter)
        val title = getString(uz.nirvanatv.app.R.string.movies)
        
        rowsAdapter.add(androidx.leanback.widget.ListRow(
            androidx.leanback.widget.HeaderItem(0, title),
            rowAdapter
        ))
        
        // A null season id marks the fallback row. RowPageLoader passes it to getFiles unchanged.
        val state = RowState(null, title, rowAdapter)
        rowsByTitle[title] = state
        loadRow(state)
    }
}
