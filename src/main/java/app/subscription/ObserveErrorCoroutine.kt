package app.subscription

private suspend fun SubscriptionsFragment.observeError() {
    with(viewModel.purchaseEventSource) {
        purchaseEventQueue.collect {
            when (it) {
                is State.Content -> it.response.onSuccess { data ->
                    if (data.responseCode == BillingResponseCode.OK && data.purchase != null) {
                        trackFirebaseAnalytics(data, data.purchase)
                    } else {
                        data.printDebugError("purchaseEventQueue")
                    }
                }

                is State.Error -> it.response.exceptionOrNull()?.printDebugError("purchaseEventQueue")
                is State.Loading -> {}
            }
        }
    }
}
