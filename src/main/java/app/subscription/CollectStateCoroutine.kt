package app.subscription

private suspend fun SubscriptionsFragment.collectState() {
        with(viewModel.billingClientLifecycle) {
            // Suspends for as long as the flow emits. Loading states are ignored.
            productDetailsView.collect {
                when (it) {
                    is State.Content -> it.response.onSuccess { data ->
                        mToast.showToast(data.amount.toInt().sum.amount)
                        // The data is stored before the cards are requested for its amount.
                        billingData = data
                        getBillingCards(data.amount)
                    }

                    is State.Error -> it.response.exceptionOrNull()
                        ?.let { it1 -> mToast.showToast(it1) }

                    is State.Loading -> {}
                }
            }
        }
    }
