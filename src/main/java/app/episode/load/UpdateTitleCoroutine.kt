/*
 * Fetches the movie record on the IO dispatcher and copies its title into the owner and, when
 * player controls exist, into their displayed title.
 */
package app.episode.load

import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.domain.model.Movie

internal class UpdateTitleCoroutine(private val owner: PlayerFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) { FetchLastPositionCoroutine(owner).invoke(this) }
        // A failed fetch leaves both titles unchanged.
        if (result.isFailure) return
        val movie = result.getOrNull() as Movie
            owner.movieTitle = movie.title
            owner.playerControls?.let { control ->
                val newTitle = movie.title ?: ""
                // A null title shows as empty text, and the control is assigned only when the text
                // actually differs.
                if (!TextUtils.equals(newTitle, control.title)) {
                    control.title = newTitle
                }
            }
    }
}
