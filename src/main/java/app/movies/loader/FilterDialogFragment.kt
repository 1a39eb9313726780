/*
 * Builds the movie filter dialog: saved filter values come in through the fragment arguments, the
 * free-only switch and sort spinner are filled at once, and the country, genre and year spinners
 * are filled later by coroutines that load from movieRepository. Hilt wiring runs first: onAttach
 * wraps the context and injects the repository, and getContext hands out that wrapper.
 * onCreateDialog therefore relies on attachment having happened before it runs. The coroutine
 * scope lives until onDestroy, so each loader checks isAdded before it touches views.
 */
package app.movies.loader

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.di.FragmentComponentImpl
import app.profile2.MovieRepository
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class FilterDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var componentContext: ContextWrapper? = null
    /**
     * Read once from the host context; when true, getContext keeps returning the wrapper even
     * after detach.
     */
    private var disableGetContextFix: Boolean = false
    /**
     * Both onAttach overloads call injectIfNeeded, so this flag keeps the repository lookup to a
     * single run.
     */
    private var injected = false
    private val lock = Any()
    /**
     * Not tied to the dialog's view; loads can outlive a dismissal and are stopped only by
     * onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var movieRepository: MovieRepository

    private fun ensureContextWrapper() {
        if (componentContext == null) {
            val superContext = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext)
        }
    }

    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as FragmentComponentImpl
            movieRepository = component.singletonComponent.movieRepositoryProvider.get() as MovieRepository
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Passes on the first attach (no wrapper yet) or when the wrapper resolves to the same
        // activity instance; reattaching to another activity fails the check.
        val assertion = wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity
        Preconditions.checkState(
            assertion,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        injectIfNeeded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectIfNeeded()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with a component wrapper gives views inflated through the fragment's inflater
        // the Hilt context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The non-null assertion holds because the block above assigns it before anything reads
        // it.
        return componentManager!!.generatedComponent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels loaders still waiting on IO, so they never reach the view code.
        scope.cancel()
    }

    // Hands out the component context wrapper; null while detached unless the fix is disabled
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        ensureContextWrapper()
        return componentContext
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing or non-map argument gives an empty map, so every control falls back to its
        // default.
        val params = arguments?.getSerializable("arg_params") as? HashMap<String, Any?> ?: HashMap()
        val context = requireContext()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cinema_filter, null, false)

        val switchFreeOnly = dialogView.findViewById<Switch>(R.id.switchFreeOnly)
        val spinnerSort = dialogView.findViewById<Spinner>(R.id.spinnerSort)
        val genreSpinnerContainer = dialogView.findViewById<LinearLayout>(R.id.genreSpinnerContainer)
        val genreSpinner = dialogView.findViewById<Spinner>(R.id.genreSpinner)
        val yearSpinnerContainer = dialogView.findViewById<LinearLayout>(R.id.yearSpinnerContainer)
        val yearSpinner = dialogView.findViewById<Spinner>(R.id.yearSpinner)
        val countrySpinnerContainer = dialogView.findViewById<LinearLayout>(R.id.countrySpinnerContainer)
        val countrySpinner = dialogView.findViewById<Spinner>(R.id.countrySpinner)

        // Only the exact string "1" checks the switch; an absent value or any other value leaves
        // it off.
        switchFreeOnly.isChecked = params["is_free"] == "1"

        val currentSort = params["sort"] as String?
        val sortOptions = listOf(
            StringPair("default", getString(R.string.default_sort)),
            StringPair("rating_imdb", getString(R.string.rating_imdb)),
            StringPair("rating_kp", getString(R.string.rating_kinopoisk)),
            StringPair("rating", getString(R.string.popularity))
        )
        spinnerSort.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, android.R.id.text1, sortOptions)
        // A sort of "rating_kp" gives index 2; null or an unknown key gives -1, which maps to 0,
        // the default entry.
        val sortIndex = sortOptions.indexOfFirst { it.first == currentSort }.let { index -> if (index < 0) 0 else index }
        spinnerSort.setSelection(sortIndex, true)

        // The three loads start together and each suspends on IO, so the spinners can appear in
        // any order.
        scope.launch { loadCountries(countrySpinnerContainer, countrySpinner, params["country_id"] as String?) }
        scope.launch { loadGenres(genreSpinnerContainer, genreSpinner, params["genre_id"] as String?) }
        scope.launch { loadYears(yearSpinnerContainer, yearSpinner, params["year"] as String?) }

        // The cancel button has no listener, so it only dismisses; the positive listener receives
        // all five inputs and this fragment.
        return AlertDialog.Builder(context, R.style.AppTheme_AlertDialog)
            .setTitle(R.string.filter)
            .setView(dialogView)
            .setPositiveButton(R.string.apply, DialogClickListener(switchFreeOnly, spinnerSort, genreSpinner, yearSpinner, countrySpinner, this, 0))
            .setNegativeButton(R.string.cancel, null)
            .setNeutralButton(R.string.clear, DialogClickListener2(0, this))
            .create()
    }

    // Fills the spinner with an "all" entry plus the loaded items, shows it and selects the given id
    private suspend fun loadCountries(container: View, spinner: Spinner, selectedId: String?) {
        // The repository call runs off the main thread; the code after it resumes on the scope's
        // main dispatcher.
        val result = withContext(Dispatchers.IO) { movieRepository.getCountries() }
        // The fragment may have detached during the load, and requireContext and getString below
        // would then throw.
        if (!isAdded) {
            return
        }
        // A failed load leaves only the "all" entry, and the container is still shown.
        val options = result.getOrNull()?.map { item -> IdNamePair(item.id, item.name) }?.toMutableList()
            ?: ArrayList()
        // Id 0 is reserved for "all"; a selectedId of "abc" parses to null, falls to 0 and selects
        // this entry.
        options.add(0, IdNamePair(0, getString(R.string.all_countries)))
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, android.R.id.text1, options)
        container.visibility = View.VISIBLE
        val selected = selectedId?.toIntOrNull() ?: 0
        // An id missing from the list yields -1, which falls back to position 0.
        val index = options.indexOfFirst { it.id == selected }
        spinner.setSelection(if (index >= 0) index else 0, true)
    }

    /**
     * Same steps as loadCountries, with genres and an "all genres" first entry.
     */
    private suspend fun loadGenres(container: View, spinner: Spinner, selectedId: String?) {
        val result = withContext(Dispatchers.IO) { movieRepository.getGenres() }
        if (!isAdded) {
            return
        }
        val options = result.getOrNull()?.map { item -> IdNamePair(item.id, item.name) }?.toMutableList()
            ?: ArrayList()
        options.add(0, IdNamePair(0, getString(R.string.all_genres)))
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, android.R.id.text1, options)
        container.visibility = View.VISIBLE
        val selected = selectedId?.toIntOrNull() ?: 0
        val index = options.indexOfFirst { it.id == selected }
        spinner.setSelection(if (index >= 0) index else 0, true)
    }

    /**
     * Same steps as loadCountries; the "year" argument is parsed as an int and matched against
     * each item's id.
     */
    private suspend fun loadYears(container: View, spinner: Spinner, selectedId: String?) {
        val result = withContext(Dispatchers.IO) { movieRepository.getYears() }
        if (!isAdded) {
            return
        }
        val options = result.getOrNull()?.map { item -> IdNamePair(item.id, item.name) }?.toMutableList()
            ?: ArrayList()
        options.add(0, IdNamePair(0, getString(R.string.all_years)))
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, android.R.id.text1, options)
        container.visibility = View.VISIBLE
        val selected = selectedId?.toIntOrNull() ?: 0
        val index = options.indexOfFirst { it.id == selected }
        spinner.setSelection(if (index >= 0) index else 0, true)
    }
}
