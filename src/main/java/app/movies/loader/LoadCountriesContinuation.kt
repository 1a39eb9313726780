/*
 * Delegates to the fragment's movieRepository.getCountries and returns its result unchanged.
 */
package app.movies.loader

suspend fun FilterDialogFragment.loadCountries() = movieRepository.getCountries()
