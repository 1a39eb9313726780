/*
 * Wraps a downstream collector with one of two filters, chosen by which constructor builds it, and
 * keeps its state in shared Ref holders. Each constructor sets only the fields its mode reads, and
 * emit reaches those fields through !!.
 */
package app.flow

import app.filter.FilterPredicate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 forwards a value only when it differs from the previous one;
 * mode 1 drops values until the predicate first returns false.
 */
class FlowCollectorOperator : FlowCollector<Any?> {

    constructor(
        upstream: DistinctFlow,
        previous: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<Any?>,
    ) {
        this.mode = 0
        this.upstream = upstream
        this.downstream = downstream
        this.previous = previous
    }

    constructor(
        skip: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: FilterPredicate,
    ) {
        this.mode = 1
        this.downstream = downstream
        this.skip = skip
        this.predicate = predicate
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val holder = previous!!
                val obj = holder.element
                // A value passes when the held element is the same object as C5.c_2.b or is not
                // equal to the new value; holding 3, a new 3 is dropped while 4 is forwarded and
                // stored.
                if (obj === C5.c_2.b || obj != value) {
                    holder.element = value
                    downstream.emit(value)
                }
            }

            else -> {
                val skip = skip!!
                if (!skip.element) {
                    if (!predicate!!.invoke(value)) {
                        // Once set, the flag lets every later value bypass the predicate; with
                        // results true, true, false for a, b, c, only c and what follows are
                        // emitted.
                        skip.element = true
                        downstream.emit(value)
                    }
                } else {
                    downstream.emit(value)
                }
            }
        }
    }

    private val mode: Int
    private val downstream: FlowCollector<Any?>
    private var upstream: DistinctFlow? = null
    private var skip: Ref.BooleanRef? = null
    private var previous: Ref.ObjectRef<Any?>? = null
    private var predicate: FilterPredicate? = null
}
