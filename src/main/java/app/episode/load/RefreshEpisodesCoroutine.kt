package app.episode.load

private suspend fun PlayerFragment.refreshEpisodes() {
    // Reads currentIndex before the suspending call that prepares and plays that index.
    val index = currentIndex
    prepareFileAndPlay(index)
}
