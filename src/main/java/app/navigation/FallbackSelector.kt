package app.navigation

import android.content.Context
import android.content.Intent
import uz.nirvanatv.app.presentation.subscriptions.SubscriptionsActivity

/** Opens the subscriptions screen. */
object FallbackSelector {
    @JvmStatic
    fun startSubscriptions(context: Context) {
        context.startActivity(Intent(context, SubscriptionsActivity::class.java))
    }
}
