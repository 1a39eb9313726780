/*
 * Stores the resumed result, sets the sign bit of label, and calls the collector's emit again with
 * itself, so the suspended emit can continue.
 */
package app.account.ui;

import app.home.StoreFlowCollector;

import continuation.Continuation;
import suspension.ContinuationImpl;

public final class WatchlistSuspendContinuation extends ContinuationImpl {
	public Object result;
	public int label;

	public final StoreFlowCollector repository;

	public WatchlistSuspendContinuation(StoreFlowCollector repository, Continuation cont) {
		super(cont);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.label |= -2147483648;
		return repository.emit(null, this);
	}
}
