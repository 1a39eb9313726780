package navigation

import android.content.Context
import android.content.Intent

/** Intents of the screens other screens open. */
object IntentFactory {
    /** The subscriptions screen for the services a file needs, told whether the player opened it. */
    @JvmStatic
    fun createSubscriptionsIntent(context: Context, requiredServices: ArrayList<Int>?, fromPlayer: Boolean): Intent =
        Intent().setClassName(context, "uz.nirvanatv.app.presentation.subscriptions.SubscriptionsActivity")
            .putIntegerArrayListExtra("required_services", requiredServices)
            .putExtra("buy_from_player", fromPlayer)
}
