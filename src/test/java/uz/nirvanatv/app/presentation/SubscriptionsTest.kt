package uz.nirvanatv.app.presentation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import app.detail.DetailsTestBase
import app.subscription.SubscriptionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import app.profile.PinCodeVerificationDialogFragment
import app.subscription.SubscriptionCancelFragment
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.SubscriptionGroup
import uz.nirvanatv.app.domain.model.UserSubscription
import uz.nirvanatv.app.presentation.player.PlayerActivity
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity
import uz.nirvanatv.app.presentation.subscriptions.SubscriptionsActivity

/** The subscriptions screen against the stub server: rows, auto-renew, the store. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest : DetailsTestBase() {

    @Before
    fun online() = networkOnline()

    private fun user() = stub.state().getAsJsonArray("users")[0].asJsonObject

    /** The seed user holds Premium (service 2), with auto-renew on or off. */
    private fun holdPremium(autoRenew: Boolean) = user().add("subscriptions",
        com.google.gson.JsonParser.parseString("""[{"id": 61, "service_id": 2, "auto_renew": $autoRenew, "expired_at": "2099-01-01T00:00:00.000Z"}]"""))

    private fun open(intent: Intent): SubscriptionsFragment {
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java, intent).setup().get()
        return waitFor("fragment") { activity.supportFragmentManager.findFragmentById(android.R.id.content) as? SubscriptionsFragment }
    }

    /** The rows as shown: header name to the items of the row. */
    private fun rows(fragment: SubscriptionsFragment): Map<String, List<Any>> = (0 until fragment.rowsAdapter.c.size).associate { i ->
        val row = fragment.rowsAdapter.c[i] as androidx.leanback.widget.B0_2
        row.headerItem!!.name to (0 until row.adapter.size()).map { row.adapter.get(it) }
    }

    private fun names(items: List<Any>?) = items.orEmpty().map {
        when (it) {
            is UserSubscription -> it.service?.localizedName
            is SubscriptionGroup -> it.service?.localizedName
            else -> it.toString()
        }
    }

    /** The player's paywall opens the screen for the file's services; a purchase there closes it with RESULT_OK for the player. */
    @Test
    fun thePaywallOpensTheSubscriptionsForTheFilesServicesAndABuyGoesBackToThePlayer() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("movie_id", 102)).setup().get()
        val dialog = waitFor("paywall") { ShadowAlertDialog.getLatestAlertDialog() as? android.app.AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(player).nextStartedActivity
        assertEquals(SubscriptionsActivity::class.java.name, intent.component!!.className)

        val fragment = open(intent)
        val shown = waitFor("rows") { rows(fragment).takeIf { it.isNotEmpty() } }
        // Nothing held: the empty row's two messages, then both services the file needs.
        assertEquals(listOf(fragment.getString(2131952332), fragment.getString(2131951699)), shown.keys.toList())
        assertEquals(listOf(fragment.getString(2131952055), fragment.getString(2131951655)), names(shown.values.first()))
        val groups = shown.values.last()
        assertEquals(listOf("Стандарт", "Премиум"), names(groups))
        assertTrue(stub.requests().any { it.path() == "/api/v1/user/packages2" })
        assertTrue(stub.requests().any { it.path() == "/api/v1/user/subscriptions" && it.param("with_expired") == "1" })

        // Choosing Premium opens the purchase, told it comes from the player.
        fragment.e1.onItemClicked(null, groups[1], null, null)
        val buy = shadowOf(fragment.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(BuySubscriptionActivity::class.java.name, buy.component!!.className)
        assertEquals(2, (buy.getSerializableExtra("extra_group") as SubscriptionGroup).service!!.id)
        assertTrue(buy.getBooleanExtra("extra_buy_from_player", false))
        shadowOf(fragment.requireActivity()).receiveResult(buy, Activity.RESULT_OK, null)
        assertTrue(fragment.requireActivity().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(fragment.requireActivity()).resultCode)
    }

    /** The intent the account menu's entry builds. */
    private fun fromMenu() = Intent().setClassName(RuntimeEnvironment.getApplication(), SubscriptionsActivity::class.java.name)

    private fun pinDialog(fragment: SubscriptionsFragment) = waitFor("pin dialog") {
        (fragment.parentFragmentManager.findFragmentByTag("payment_pin_verification") as? PinCodeVerificationDialogFragment)?.takeIf { it.view != null }
    }

    /** Types the PIN; a filled field is checked at once. */
    private fun enterPin(dialog: PinCodeVerificationDialogFragment, pin: String) {
        dialog.requireView().findViewById<android.widget.EditText>(R.id.code).setText(pin)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A period and service in the intent open that purchase at once, behind the PIN; a wrong PIN opens nothing. */
    @Test
    fun aServiceAndPeriodInTheIntentOpenThatPurchaseBehindThePin() {
        user().addProperty("pincode", "1234")
        val fragment = open(fromMenu().putExtra("extra_service_id", 1).putExtra("extra_period", 30))
        val dialog = pinDialog(fragment)
        enterPin(dialog, "0000")
        assertEquals(fragment.getString(2131952619), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(fragment.requireActivity()).nextStartedActivityForResult)

        enterPin(dialog, "1234")
        val buy = shadowOf(fragment.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(BuySubscriptionActivity::class.java.name, buy.component!!.className)
        assertEquals(1, (buy.getSerializableExtra("extra_group") as SubscriptionGroup).service!!.id)
        assertEquals(30, buy.getIntExtra("extra_preselected_period", -1))
        assertEquals("1234", buy.getStringExtra("extra_pincode"))
    }

    /** Choosing a held subscription with auto-renew on opens the reasons; the chosen one goes to the server. */
    @Test
    fun autoRenewIsCancelledWithTheChosenReason() {
        holdPremium(autoRenew = true)
        val fragment = open(fromMenu())
        val active = fragment.getString(2131951649)
        val shown = waitFor("rows") { rows(fragment).takeIf { it.isNotEmpty() } }
        assertEquals(listOf(active, fragment.getString(2131951699)), shown.keys.toList())
        assertEquals(listOf("Премиум"), names(shown[active]))
        // Premium is held, so only Standard is on offer.
        assertEquals(listOf("Стандарт"), names(shown.values.last()))

        fragment.e1.onItemClicked(null, shown[active]!![0], null, null)
        val cancel = waitFor("reasons") {
            (fragment.parentFragmentManager.findFragmentByTag("cancel_subscription_dialog") as? SubscriptionCancelFragment)?.view
        }
        // A technical issue needs its text: without it nothing is sent.
        cancel.findViewById<View>(R.id.technical_section).performClick()
        cancel.findViewById<View>(R.id.btn_cancel).performClick()
        assertEquals(fragment.getString(R.string.cancel_reason_required), ShadowToast.getTextOfLatestToast())
        cancel.findViewById<View>(R.id.cost_section).performClick()
        cancel.findViewById<View>(R.id.btn_cancel).performClick()
        val sent = waitFor("cancel") { stub.requests().firstOrNull { it.path() == "/api/v1/subscription/cancel" } }
        assertEquals("61", sent.param("subscription_id"))
        assertEquals("Cost related reason", sent.param("reason"))
        assertEquals(1, stub.requests().count { it.path() == "/api/v1/subscription/cancel" })
        // The list is loaded again and shows auto-renew off.
        waitFor("reload") { stub.requests().count { it.path() == "/api/v1/user/subscriptions" } == 2 }
        waitFor("auto-renew off") { (rows(fragment)[active]?.firstOrNull() as? UserSubscription)?.takeIf { !it.autoRenew } }
    }

    /** With auto-renew off, choosing the subscription turns it on after the PIN. */
    @Test
    fun autoRenewIsEnabledBehindThePin() {
        holdPremium(autoRenew = false)
        user().addProperty("pincode", "1234")
        val fragment = open(fromMenu())
        val active = fragment.getString(2131951649)
        val held = waitFor("rows") { rows(fragment)[active]?.firstOrNull() }
        fragment.e1.onItemClicked(null, held, null, null)
        enterPin(pinDialog(fragment), "1234")
        val sent = waitFor("change") { stub.requests().firstOrNull { it.path() == "/api/v1/subscription/change-auto-renew/61" } }
        assertEquals("1", sent.param("auto_renew"))
        assertEquals("1234", sent.param("pincode"))
        waitFor("auto-renew on") { (rows(fragment)[active]?.firstOrNull() as? UserSubscription)?.takeIf { it.autoRenew } }
    }

    /** A store-billed service: the store answers unavailable, so it is not offered and asking for it buys nothing. */
    @Test
    fun aStoreServiceEndsNotPurchasedWhileTheStoreIsUnavailable() {
        stub.state().getAsJsonArray("packages")[1].asJsonObject.getAsJsonObject("package").getAsJsonObject("service").addProperty("is_external", true)
        val fragment = open(fromMenu().putExtra("extra_service_id", 2).putExtra("extra_period", 30))
        val shown = waitFor("rows") { rows(fragment).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Стандарт"), names(shown[fragment.getString(2131951699)]))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        val billing = fragment.getBillingClientLifecycle()
        // Never connected: the product asked for waits, no details arrive.
        assertEquals(false, billing.connected)
        assertEquals(listOf("uz.nirvanatv.app.sub.2_30"), billing.pendingProductIds)
        assertTrue((billing.productDetailsFlow.value as Map<*, *>).isEmpty())
        assertEquals(false, fragment.purchaseInProgress)
        assertEquals(null, shadowOf(fragment.requireActivity()).nextStartedActivityForResult)
        assertEquals(null, fragment.parentFragmentManager.findFragmentByTag("waiting_purchase_dialog"))
    }
}
