package app.ui.presenter

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events about watch progress: the player posts an [ItemSignal] once a position is saved,
 * and the screens that list progress reload. A collector sees the events posted after it starts.
 */
object EventBus {
    val multiHolder = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    fun post(event: Any) {
        multiHolder.tryEmit(event)
    }
}

/** The watch position of a movie was saved. */
class ItemSignal(val movieId: Int)
