package web

import android.content.Context
import android.content.Intent

/**
 * Intents that open HostedWebActivity on a hosted page: a checkout (payment_id) or a card binding
 * form (bind_id), with the time the page expires. The screen is named by class name, so this
 * builds whether or not the activity itself is in the build.
 */
object HostedWebIntents {
    /** The last argument is the default-argument mask of the Java call site; every value is given. */
    @JvmStatic
    fun createIntent(context: Context, url: String?, paymentId: Int, bindId: Int, expiresAt: String?, unused: Int): Intent =
        Intent().setClassName(context, "uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity")
            .putExtra("url", url)
            .putExtra("payment_id", paymentId)
            .putExtra("bind_id", bindId)
            .putExtra("expires_at", expiresAt)
}
