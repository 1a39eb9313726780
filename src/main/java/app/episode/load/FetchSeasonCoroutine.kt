/*
 * Fetches the files of movieId from the repository without catching exceptions.
 */
package app.episode.load

private suspend fun PlayerFragment.fetchSeason() = getMovieRepository().getMovieFiles(movieId)
