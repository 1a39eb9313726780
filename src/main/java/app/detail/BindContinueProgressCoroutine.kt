/*
 * Fetches the movie's resume point on the IO dispatcher, stores it on the fragment as
 * fileContinue, and relabels the play action (id 1) with a subtitle saying where playback will
 * continue. Serials get a season and episode, films get the elapsed time, and the first-season
 * string is the fallback. Nothing changes if the fragment has detached or no resume data arrived.
 */
package app.detail

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Movie

suspend fun bindContinueProgress(fragment: DetailsFragment, movie: Movie) {
    // loadMovieFile gives null when the request threw, and getOrNull turns a failed Result into
    // null, so both failures end here as null.
    val fileContinue = withContext(Dispatchers.IO) { loadMovieFile(fragment, movie) }?.getOrNull()
    if (!fragment.isAdded || fileContinue == null) return
    fragment.fileContinue = fileContinue

    val progressPosition = fileContinue.progressPosition
    val file = fileContinue.file
    val subtitle = if (movie.isSerial) {
        // A serial with no progress and no previous file gets the plain first-season label;
        // otherwise the prefix depends on whether progress exists.
        if (progressPosition > 0 || fileContinue.prevFile != null) {
            val base = if (progressPosition > 0) {
                fragment.getString(R.string.elapsed)
            } else {
                fragment.getString(R.string.first_season)
            }
            if (file != null) {
                // The serial-level numbering is preferred, and the plain season and episode are
                // the fallback; if either number is missing, only the prefix is shown.
                val season = file.serialSeason ?: file.season
                val episode = file.serialEpisode ?: file.episode
                if (season != null && episode != null) {
                    "$base ${fragment.getString(R.string.season_episode_template, season, episode)}"
                } else base
            } else base
        } else fragment.getString(R.string.first_season)
    } else if (progressPosition > 0) {
        val longProgress = progressPosition.toLong()
        // progressPosition is split as seconds: 3725 gives 62 minutes, which is at least 60, so
        // the label is 1ч 2мин; 125 gives 2м 5с.
        if (longProgress / 60 >= 60) {
            val hours = longProgress / 60 / 60
            val minutes = longProgress / 60 % 60
            "${fragment.getString(R.string.elapsed)} ${hours}ч ${minutes}мин"
        } else {
            val minutes = longProgress / 60
            val seconds = longProgress % 60
            "${fragment.getString(R.string.elapsed)} ${minutes}м ${seconds}с"
        }
    } else fragment.getString(R.string.first_season)

    val rowsFragment = fragment.rowsFragment ?: return
    val adapter = rowsFragment.actionsAdapter as? ArrayObjectAdapter ?: return
    // Replace the action with id 1 so it shows the new label
    for (index in 0 until adapter.size()) {
        val current = adapter.get(index) as? Action ?: continue
        if (current.id == 1L) {
            adapter.removeItems(index, 1)
            // Removing and then adding at the same index keeps the play button in its place, and
            // break stops after the first action with id 1.
            adapter.add(index, Action(1L, subtitle))
            break
        }
    }
}
