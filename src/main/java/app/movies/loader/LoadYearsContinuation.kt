/*
 * Delegates to the fragment's movieRepository.getYears and returns its result unchanged.
 */
package app.movies.loader

suspend fun FilterDialogFragment.loadYears() = movieRepository.getYears()
