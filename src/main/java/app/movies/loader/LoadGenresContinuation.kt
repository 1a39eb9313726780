/*
 * Delegates to the fragment's movieRepository.getGenres and returns its result unchanged.
 */
package app.movies.loader

suspend fun FilterDialogFragment.loadGenres() = movieRepository.getGenres()
