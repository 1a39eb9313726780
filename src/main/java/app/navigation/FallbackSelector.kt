package app.navigation

import android.content.Context
import android.content.Intent

/** Opens the subscriptions screen (named by class name, as in DetailIntents). */
object FallbackSelector {
    @JvmStatic
    fun startSubscriptions(context: Context) {
        context.startActivity(Intent().setClassName(context, "uz.nirvanatv.app.presentation.subscriptions.SubscriptionsActivity"))
    }
}
