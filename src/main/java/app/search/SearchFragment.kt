/*
 * Runs a Leanback search screen that shows recent search history while the query is blank and
 * movie results otherwise, both through one shared resultsAdapter. Typed text goes through
 * onQueryTextChange, which cancels pendingJob and then either redraws history or launches
 * delayedSearch. Submitting launches searchRunner at once. Both paths end in runSearch, which
 * fetches on the IO dispatcher and writes rows only if its query is still current. currentQuery is
 * the shared state that decides which mode may draw, so it must be set before any search is
 * launched.
 */
package app.search

import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.SpeechRecognitionCallback
import androidx.lifecycle.lifecycleScope
import app.account.steps.CallbackDispatcher
import app.flow.UiCollector
import app.profile2.MovieRepository
import app.profile2.SearchHistoryRepository
import app.session.SessionStore
import app.ui.presenter.MultiCardPresenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.SearchHistoryEntry

@AndroidEntryPoint
class SearchFragment : BaseSearchFragment(), SearchSupportFragment.SearchResultProvider {
    @Inject
    internal lateinit var searchHistoryRepository: SearchHistoryRepository

    @Inject
    lateinit var movieRepository: MovieRepository

    @Inject
    lateinit var tokenStorage: SessionStore

    /**
     * The single adapter handed to SearchSupportFragment; history and result rendering each clear
     * it before adding their one row.
     */
    val resultsAdapter = ArrayObjectAdapter(ListRowPresenter())

    /**
     * Null means history mode; runSearch compares against this to drop stale results.
     */
    @JvmField var currentQuery: String? = null
    /**
     * At most one search (delayed or immediate) is kept; each new query or onDestroy cancels it.
     */
    var pendingJob: Job? = null
    /**
     * Latest history list from the repository, replaced by search and emptied after a successful
     * clear.
     */
    var results = emptyList<SearchHistoryEntry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = CallbackDispatcher(26, this)

        setSearchResultProvider(this)

        setOnItemViewClickedListener(listener)

        val context = requireContext()
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            // 0 is PackageManager.PERMISSION_GRANTED, so the request runs only when audio
            // permission is missing.
            if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                speechPermissionLauncher.launch("android.permission.RECORD_AUDIO", null)
            }
        } else {
            // No speech recognition on this device: install a callback and release the recognizer
            val callback = SpeechRecognitionCallback { }
            setSpeechRecognitionCallback(callback)
        }
    }

    override fun onDestroy() {
        pendingJob?.cancel()
        super.onDestroy()
    }

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as registerForActivityResult requires; the grant result is ignored.
     */
    val speechPermissionLauncher = registerForActivityResult(RequestPermission()) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection pauses below STARTED and resumes on return. distinctUntilChanged
            // skips a repeated identical triple.
                combine(
                    tokenStorage.accessTokenFlow,
                    tokenStorage.userIdFlow,
                    tokenStorage.profileIdFlow
                ) { session, ageRestriction, pincode ->
                    Triple(session, ageRestriction, pincode)
                }.distinctUntilChanged()
                    .collect(UiCollector(2, this@SearchFragment))
        }
    }

    fun search(query: String) {
        // viewLifecycleOwner throws when there is no view, so calls before onCreateView or after
        // onDestroyView return early.
        if (view == null) return

        viewLifecycleOwner.lifecycleScope.launch {
            results = withContext(Dispatchers.IO) {
                searchHistoryRepository.recordSearch(query)
            }
            showSearchHistory()
        }
    }

    /**
     * Draws history only with no active query and an attached fragment, since getString needs a
     * context; an empty history leaves the adapter cleared.
     */
    fun showSearchHistory() {
        val query = currentQuery
        if (query == null && isAdded) {
            resultsAdapter.clear()
            if (results.isNotEmpty()) {
                val title = getString(R.string.account_creation_complete)
                val header = MixedCardPresenter(title, 0)
                val adapter = ArrayObjectAdapter(header)

                // Each entry becomes a suggestion card; with 3 entries the row holds 4 items
                // because SearchHistoryItem is appended last.
                results.forEach { entry ->
                    adapter.add(SearchSuggestion(entry.term))
                }

                adapter.add(SearchHistoryItem)

                val clearTitle = getString(R.string.login_error_card_description)
                val item = HeaderItem(clearTitle)
                resultsAdapter.add(ListRow(item, adapter))
            }
        }
    }

    override fun getResultsAdapter(): ObjectAdapter = resultsAdapter

    /**
     * A blank query shows the history again; any other waits 300 ms (delayedSearch) so typing
     * does not start a request per key. The previous wait or request is cancelled first.
     */
    override fun onQueryTextChange(newQuery: String): Boolean {
        // Whitespace-only text such as "   " trims to empty and becomes null, switching back to
        // history.
        val query = newQuery.trim().ifEmpty { null }
        pendingJob?.cancel()
        // Set before launching so a search already in flight for an older query sees the mismatch
        // and discards its result.
        currentQuery = query
        if (query == null) {
            showSearchHistory()
        } else {
            pendingJob = lifecycleScope.launch { delayedSearch(query) }
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // A blank submit returns false without cancelling anything, leaving the event to default
        // handling; a non-blank one skips the 300 ms delay.
        val trimmed = query.trim().ifEmpty { return false }
        pendingJob?.cancel()
        currentQuery = trimmed
        pendingJob = lifecycleScope.launch { searchRunner(trimmed) }
        return true
    }

    internal suspend fun runSearch(query: String) {
        val result = withContext(Dispatchers.IO) {
            movieRepository.searchMovies(1, query)
        }
        // If the user typed "ab" then "abc", the result for "ab" returns here unused; a failed
        // result also leaves the current rows untouched.
        if (query != currentQuery || !isAdded) return
        if (result.isSuccess) {
            val list = result.getOrThrow()
            val adapter = resultsAdapter
            adapter.clear()

            // Non-empty results form one row of movie cards; an empty list shows one message card
            // built from the query.
            if (list.isNotEmpty()) {
                val items = ArrayObjectAdapter(MultiCardPresenter(2))

                list.forEach { movie ->
                    items.add(movie)
                }

                val item = HeaderItem(getString(R.string.account_creation_metadata))
                adapter.add(ListRow(item, items))
            } else {
                val items = ArrayObjectAdapter(MultiCardPresenter(1))
                val message = getString(R.string.compliance_verification_failed, query)

                items.add(message)

                val title = getString(R.string.restrict_popup_description)
                val item = HeaderItem(title)
                adapter.add(ListRow(item, items))
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
