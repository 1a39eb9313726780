/*
 * Shows one movie's trailers in a leanback rows list and plays the one that is clicked. onAttach
 * takes the movie repository from the activity's component. onCreate then reads the movie id,
 * installs rowsAdapter and the click handler, and starts LoadMovieDetailsCoroutine. onDestroy
 * releases the media helper and cancels scope, which stops a load or trailer request still
 * running. Both coroutines get the fragment itself, so they run only after onAttach and onCreate
 * have set its fields.
 */
package app.movies.details

import android.content.Context
import android.os.Bundle
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import app.graph.ActivityComponentBuilder
import app.media.ui.MediaHelper
import app.profile2.MovieRepository
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.nirvanatv.app.presentation.trailers.TrailerPlayerActivity

/**
 * The trailers of one movie ("movie_id") as a row of cards over the movie's poster; a card plays
 * its trailer in TrailerPlayerActivity.
 */
class MovieDetailsFragment : RowsSupportFragment() {

    lateinit var movieRepository: MovieRepository

    /**
     * Main.immediate runs the coroutines on the main thread, and SupervisorJob keeps one failed
     * child from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    var movieId: Int = -1
    var posterUrl: String? = null
    var mediaHelper: MediaHelper? = null
    val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity's generated component must be an ActivityComponentBuilder, or this
        // cast throws ClassCastException. Because the repository is set here, it is ready before
        // onCreate launches the load.
        movieRepository = ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as ActivityComponentBuilder)
            .appComponentImpl.movieRepositoryProvider.get() as MovieRepository
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both leave -1.
        movieId = arguments?.getInt("movie_id", -1) ?: -1
        mediaHelper = MediaHelper(requireActivity())
        // The adapter is installed before the load starts, so rows added by the coroutine have
        // somewhere to go.
        adapter = rowsAdapter
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            val trailer = (item as? TrailerItem)?.trailer ?: return@OnItemViewClickedListener
            val url = trailer.url
            // A trailer with a link plays at once; one without asks the server for it first.
            if (!url.isNullOrBlank()) {
                startActivity(TrailerPlayerActivity.createIntent(requireContext(), url), null)
            } else {
                scope.launch { PlayTrailerCoroutine(this@MovieDetailsFragment, trailer)() }
            }
        }
        scope.launch { LoadMovieDetailsCoroutine(this@MovieDetailsFragment)() }
    }

    override fun onDestroy() {
        mediaHelper?.reset()
        mediaHelper = null
        // Cancelling the scope drops any request in flight, so its result never reaches a fragment
        // that is being destroyed.
        scope.cancel()
        super.onDestroy()
    }
}
