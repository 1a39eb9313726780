/*
 * Fetches a trailer's URL on the IO dispatcher, then either opens the trailer player with that
 * link or, if the fetch failed, shows a short toast.
 */
package app.movies.details

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.TrailerInfo
import uz.nirvanatv.app.presentation.trailers.TrailerPlayerActivity

class PlayTrailerCoroutine(
    private val fragment: MovieDetailsFragment,
    private val trailer: TrailerInfo
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            FetchTrailerCoroutine(fragment, trailer)()
        }

        result.onSuccess { link ->
            val intent = TrailerPlayerActivity.createIntent(
                fragment.requireContext(),
                link
            )
            fragment.startActivity(intent, null)
        }

        // A Result holds either a value or an exception, so only one of these two branches runs.
        if (result.exceptionOrNull() != null) {
            Toast.makeText(
                fragment.requireContext(),
                R.string.movie_trailer_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
