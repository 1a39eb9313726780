/*
 * Collects EventBus events through a case-0 StoreFlowCollector, which forwards only MutableItem
 * values and drops all others.
 */
package app.home

import app.ui.presenter.EventBus

internal suspend fun HomeFragment.startCollection() {
    EventBus.events.collect(StoreFlowCollector(B5.h_2(1, this), 0))
}
