/*
 * Sits between a source flow and an upstream collector, and caseIndex picks one fixed rule: keep
 * one type, unwrap a state value, look up a session key or test for null.
 */
package app.home

import app.session.SessionStore
import app.ui.presenter.ItemSignal
import app.ui.presenter.MutableItem
import kotlinx.coroutines.flow.FlowCollector

// Filters, unwraps or maps each value according to caseIndex before passing it upstream.
internal class StoreFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * The case is fixed when the collector is built, and in the casting cases a value of the wrong
     * type throws instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
        // A value of any other type is dropped and not emitted.
        0 -> if (value is MutableItem) upstream.emit(value)
        1 -> when (val state = value as Y.E_2<*>) {
            is Y.i -> throw state.a
            is Y.h_2 -> throw state.a
            is Y.b_2 -> upstream.emit(state.a)
            is Y.F_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        2 -> if (value is ItemSignal) upstream.emit(value)
        3 -> upstream.emit((value as b0.b_2).a(SessionStore.accessTokenKey))
        // Emits true for a non-null string and false for null.
        4 -> upstream.emit((value as String?) != null)
        5 -> upstream.emit((value as b0.b_2).a(SessionStore.userIdKey))
        else -> upstream.emit((value as b0.b_2).a(SessionStore.profileIdKey))
    }
    }
}
