package app.ui.presenter

/** Posted when a movie's watch state changed (its position was saved), so its rows reload it. */
data class ItemSignal(val movieId: Int)
