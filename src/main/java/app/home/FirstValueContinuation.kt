/*
 * Passes this fragment's movie repository to PlayerIntents.fetch and returns its Result unchanged.
 */
package app.home

import app.player.PlayerIntents

internal suspend fun HomeFragment.firstValue(): Result<Any?> =
    PlayerIntents.fetch(getMovieRepository())
