package app.subscription

import app.auth.AuthRepository
import app.session.SessionStore
import repository.BillingRepository

// The subscriptions fragment's injected fields under the names its coroutines read them by.
val SubscriptionsFragment.authRepository: AuthRepository get() = realtimeReferenceDatabase
val SubscriptionsFragment.billingRepository: BillingRepository get() = subscriptionRepository
val SubscriptionsFragment.tokenStorage: SessionStore get() = userRepository
