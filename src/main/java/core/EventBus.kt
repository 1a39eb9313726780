package core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The phone front end's event bus: screens post events and listen for them by class. */
object EventBus {
    @JvmField
    val bus: PublishSubject<Any> = PublishSubject.create()

    @JvmStatic
    fun <T> listen(type: Class<T>): Observable<T> = bus.ofType(type)

    @JvmStatic
    fun <T> observe(type: Class<T>): Observable<T> = listen(type)
}
