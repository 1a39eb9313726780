package app.search

/** The chip after the last history term; clicking it clears the search history. */
object SearchHistoryItem
