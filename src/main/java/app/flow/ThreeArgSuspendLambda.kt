/*
 * Unpacks a three-element array into a nullable String and two nullable Ints and emits the
 * transform's result; wrong element types or a shorter array throw.
 */
package app.flow

import app.search.TransformSuspend
import kotlinx.coroutines.flow.FlowCollector

class ThreeArgSuspendLambda(
    private val transform: TransformSuspend,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?,
    ) {
        @Suppress("UNCHECKED_CAST")
        val args = value as Array<Any?>
        val a = args[0] as String?
        val b = args[1] as Int?
        val c = args[2] as Int?
        collector.emit(transform.invoke(a, b, c))
    }
}
