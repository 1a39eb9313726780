package app.ui.presenter

import kotlinx.coroutines.flow.MutableSharedFlow

/** The TV front end's event bus: screens post events (ItemSignal, refresh events) and collect them. */
object EventBus {
    @JvmField
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val multiHolder get() = events

    @JvmStatic
    fun post(event: Any) {
        events.tryEmit(event)
    }
}
