/*
 * Asks sharedStore for the person with personId; loadPerson unwraps the result with getOrNull.
 */
package app.movie.detail

internal suspend fun PersonFragment.fetchMovie() =
    sharedStore.getPerson(personId)
