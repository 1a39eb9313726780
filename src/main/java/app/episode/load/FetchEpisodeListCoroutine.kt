/*
 * Fetches file progresses for the given items, turning any thrown exception into null.
 */
package app.episode.load

private suspend fun PlayerFragment.fetchEpisodeList(items: ArrayList<MovieProgress>) = runCatching { getMovieRepository().getFileProgresses(items) }.getOrNull()
