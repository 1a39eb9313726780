package uz.nirvanatv.app.presentation.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.subscription.CardBindPoller
import app.subscription.HostedWebActivityBase
import app.subscription.HostedWebViewClient
import app.subscription.PaymentStatusPoller2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import repository.BillingRepository
import web.HostedWebIntents
import java.time.Instant

/**
 * A WebView on a hosted checkout or card-binding page. It polls the payment (payment_id) or the
 * binding (bind_id) until it ends, and catches the pages' return URLs to check at once. The result
 * is RESULT_OK with hosted_web_card_id, or RESULT_CANCELED with hosted_web_error.
 */
class HostedWebActivity : HostedWebActivityBase() {
    lateinit var billingRepository: BillingRepository
    var finished = false
    private var expiresAt: Long? = null
    private var poll: () -> Unit = {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val paymentId = intent.getIntExtra("payment_id", 0)
        val bindId = intent.getIntExtra("bind_id", 0)
        expiresAt = intent.getStringExtra("expires_at")?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = HostedWebViewClient(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
        poll = { lifecycleScope.launch { if (bindId > 0) CardBindPoller(bindId) else PaymentStatusPoller2(paymentId) } }
        poll()
    }

    /** A return URL (anything the page does not load over http/https) ends the page; the status is checked at once. */
    fun handleUrl(url: Uri): Boolean {
        if (url.scheme in HANDLED_URLS) return false
        poll()
        return true
    }

    /** Waits, then reports whether the page is still open and not expired; on expiry it ends with the message. */
    suspend fun waitWhileActive(delayMs: Long, timeoutMessage: String): Boolean {
        delay(delayMs)
        if (finished) return false
        val deadline = expiresAt
        if (deadline != null && System.currentTimeMillis() > deadline) {
            showError(timeoutMessage)
            return false
        }
        return true
    }

    fun finishWithResult(cardId: Int) {
        if (finished) return
        finished = true
        setResult(RESULT_OK, Intent().putExtra("hosted_web_card_id", cardId))
        finish()
    }

    fun showError(message: String) {
        if (finished) return
        finished = true
        setResult(RESULT_CANCELED, Intent().putExtra("hosted_web_error", message))
        finish()
    }

    companion object {
        /** The schemes the WebView loads itself. */
        @JvmField
        val HANDLED_URLS: Set<String> = setOf("http", "https")

        fun intent(context: Context, formUrl: String, transactionId: Int, expiresAt: String?): Intent =
            HostedWebIntents.createIntent(context, formUrl, 0, transactionId, expiresAt, 0)

        /** waitWhileActive as a static call: HostedWebActivityContinuation, its state machine, re-enters it. */
        @JvmStatic
        suspend fun checkStatus(activity: HostedWebActivity, delayMs: Long, timeoutMessage: String?): Boolean =
            activity.waitWhileActive(delayMs, timeoutMessage.orEmpty())
    }
}
