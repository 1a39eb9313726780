/*
 * Drives the purchase screen against the stub: it pays by the saved card after an SMS code,
 * refuses a wrong code, adds a card by number or on a hosted page, and pays by wallet on a QR or
 * hosted screen. It also covers the server's conflict over an open payment and a promo code.
 * openBuy loads the group as the subscriptions screen would, launches the screen and waits for the
 * saved card. Each test then clicks and reads the outcome from the stub's live state: payments,
 * balance, cards and subscriptions. Screens the buy screen starts for a result are launched by
 * hand, and their results are handed back with receiveResult.
 */
package uz.nirvanatv.app.presentation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.detail.DetailsTestBase
import app.subscription.AddCardFragment
import app.subscription.StoredCardItem
import app.subscription.WalletItem
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import repository.BillingRepository
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity
import uz.nirvanatv.app.presentation.subscriptions.PaymentQrActivity

/**
 * Buying a subscription (BuySubscriptionActivity, launched with the intent SubscriptionsFragment's buy
 * row builds) and adding a card on it (AddCardFragment), against the stub. The seed user has 20000 on
 * the balance and a verified card; "Стандарт" costs 30000 for 30 days.
 */
@RunWith(RobolectricTestRunner::class)
class BuySubscriptionTest : DetailsTestBase() {
    /**
     * The seeded user's phone: the stub records each SMS code under it, and lastOtp reads it back.
     */
    private val phone = "+998901234567"
    /**
     * Reads the stub's current state on each access, so assertions see what the payments changed.
     */
    private val user get() = stub.state().getAsJsonArray("users")[0].asJsonObject
    /**
     * Tests change this list before openBuy so that the screen sees the changed systems when it
     * loads them.
     */
    private val systems get() = stub.state().getAsJsonObject("payment_systems").getAsJsonArray("systems")

    private fun openBuy(): BuySubscriptionActivity {
        // The group as the subscriptions screen loads it (its platform filter is that screen's matter).
        val billing = graph.billingRepositoryProvider.get() as BillingRepository
        // first() throws if the stub offers no group for service 1.
        val group = runBlocking { billing.getRegionPackages(null) }.getOrThrow().groups.first { it.service?.id == 1 }
        val intent = Intent(RuntimeEnvironment.getApplication(), BuySubscriptionActivity::class.java)
            .putExtra("extra_group", group).putExtra("extra_pincode", null as String?)
            .putExtra("extra_buy_from_player", false).putExtra("extra_as_voucher", false)
        val activity = launch(BuySubscriptionActivity::class.java, intent)
        // The stored card appears only after the screen's loads finish, so no test clicks on a
        // half-loaded screen.
        waitFor("saved card") { activity.cardsAdapter.items.any { it is StoredCardItem } }
        return activity
    }

    /**
     * Depth-first, returning the first EditText found, or null if there is none.
     */
    private fun edit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { edit(view.getChildAt(it)) }
        else -> null
    }

    /** Waits for the SMS-code dialog of the payment, types the code and confirms. */
    private fun enterSmsCode(activity: BuySubscriptionActivity, code: String): AlertDialog {
        waitFor("SMS code dialog") { activity.otpDialog?.isShowing == true }
        val dialog = activity.otpDialog!!
        edit(dialog.window!!.decorView)!!.setText(code)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return dialog
    }

    /**
     * Null when the user has no subscriptions array or none for the service, so a non-null value
     * means that service was bought.
     */
    private fun subscribedUntil(serviceId: Int) =
        user.getAsJsonArray("subscriptions")?.map { it.asJsonObject }?.firstOrNull { it["service_id"].asInt == serviceId }?.get("expired_at")?.asString

    private fun payments() = stub.state().getAsJsonArray("payments").map { it.asJsonObject }

    private fun addCardDialog(activity: BuySubscriptionActivity): AddCardFragment {
        activity.addCardButton.performClick()
        // The dialog fragment is attached asynchronously, so its tag is polled until it resolves.
        return await("add card dialog") { activity.supportFragmentManager.findFragmentByTag("add_card_dialog") as? AddCardFragment }
    }

    /**
     * Keeps the last value seen, because the check handed to waitFor reduces it to a Boolean.
     */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        var found: T? = null
        waitFor(what) { value().also { found = it } != null }
        return found!!
    }

    @Test
    fun theSavedCardPaysWhatTheBalanceLeavesOnceTheSmsCodeIsConfirmed() {
        val activity = openBuy()
        // The price is 30000 and the balance is 20000, so the card pays the remaining 10000.
        assertEquals("30000 сум", activity.resultSumView.text.toString())
        assertEquals("10000 сум", activity.debitInfoView.text.toString())
        activity.buyButton.performClick()
        enterSmsCode(activity, await("code sent") { stub.lastOtp(phone) })

        waitFor("purchase done") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(activity.getString(uz.nirvanatv.app.R.string.subscription_purchased), ShadowToast.getTextOfLatestToast())
        val create = request("POST", "/payment/create")
        // The saved card is id 31, and the balance is used as part of the payment.
        assertEquals("31", create.param("card_id"))
        assertEquals("1", create.param("use_partial_balance"))
        assertEquals("success", payments().last()["status"].asString)
        // The whole 20000 balance went into the purchase, leaving 0.
        assertEquals(0, user["balance"].asInt)
        assertTrue(subscribedUntil(1) != null)
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndThePaymentStaysOpen() {
        val activity = openBuy()
        activity.buyButton.performClick()
        val right = await("code sent") { stub.lastOtp(phone) }
        // Picks a code that is sure to differ from the one the stub sent.
        val dialog = enterSmsCode(activity, if (right == "1111") "2222" else "1111")

        val field = edit(dialog.window!!.decorView)!!
        // The refusal is shown on the field, and the dialog stays open with its button enabled, so
        // the user can retry. The payment stays pending and no subscription is added.
        waitFor("refusal shown") { field.error != null }
        assertEquals("Неверный код подтверждения", field.error.toString())
        assertTrue(dialog.isShowing)
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        assertFalse(activity.isFinishing)
        assertEquals("pending", payments().last()["status"].asString)
        assertEquals(null, subscribedUntil(1))
    }

    @Test
    fun aCardAddedByNumberIsConfirmedByItsSmsCodeAfterAResendAndThenPays() {
        // Turning hosted binding off for that system makes adding a card go through number, expiry
        // and SMS code.
        systems.map { it.asJsonObject }.first { it["name"].asString == "multicard" }.addProperty("hosted_binding_enabled", false)
        val activity = openBuy()
        val dialog = addCardDialog(activity)
        dialog.cardNumberInput.setText("8600111122223333")
        dialog.monthInput.setText("12")
        dialog.yearInput.setText("30")
        dialog.addCardButton.performClick()
        waitFor("code step") { dialog.codeLayout.visibility == View.VISIBLE }
        assertEquals("8600111122223333", request("POST", "/card/add").param("number"))

        dialog.resendButton.performClick()
        // Waits for both the resend request and the end of its progress, so the code typed next is
        // the one sent last.
        waitFor("code sent again") { stub.requests().any { it.path().startsWith("/api/v1/card/resend-code/") } && dialog.progressBar.visibility == View.GONE }
        dialog.codeInput.setText(stub.lastOtp(phone))
        dialog.confirmCodeButton.performClick()

        // The confirmed card is the one the purchase then goes on with: its SMS code dialog opens.
        waitFor("payment with the new card") { activity.otpDialog?.isShowing == true }
        // The new card is the last in the user's list, and the stub stores it masked.
        val card = user.getAsJsonArray("cards").map { it.asJsonObject }.last()
        assertEquals("8600 **** **** 3333", card["number"].asString)
        assertTrue(card["is_verified"].asBoolean)
        assertTrue(stub.requests().any { it.path() == "/api/v1/card/verify/" + card["id"].asInt })
        // The payment uses the card just confirmed, not the saved card 31.
        assertEquals(card["id"].asString, request("POST", "/payment/create").param("card_id"))
    }

    @Test
    fun aCardBoundOnTheHostedPageByPhoneIsTheOneThePurchaseUses() {
        val activity = openBuy()
        val dialog = addCardDialog(activity)
        // With hosted binding on, the field starts with the phone's digits without the plus.
        assertEquals("998901234567", dialog.cardNumberInput.text.toString())
        dialog.addCardButton.performClick()

        val page = await("hosted page") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(HostedWebActivity::class.java.name, page.intent.component!!.className)
        val hosted = launch(HostedWebActivity::class.java, page.intent)
        // The page polls the binding every 2 s on the main looper: let its clock run.
        waitFor("card bound") { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); hosted.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(hosted).resultCode)
        // At least two status polls were made before the page finished, so the polling loop ran.
        assertTrue(stub.requests().count { it.path().startsWith("/api/v1/card/bind-status/") } >= 2)
        // Hands the page's result to the buy screen the way the system would.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(hosted).resultIntent)

        waitFor("payment with the bound card") { activity.otpDialog?.isShowing == true }
        val card = user.getAsJsonArray("cards").map { it.asJsonObject }.last()
        assertEquals(card["id"].asString, request("POST", "/payment/create").param("card_id"))
    }

    /** Waits with the main looper's clock running, for screens that poll on it. */
    private fun untilClock(what: String, condition: () -> Boolean) =
        waitFor(what) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); condition() }

    /** Offers a wallet (a "payme"-type system, with or without a QR) and picks it on the buy screen. */
    private fun openBuyWithWallet(type: String, qr: Boolean): BuySubscriptionActivity {
        // Adds an enabled system whose name, type and description are all the given type.
        systems.add(JsonParser.parseString("""{"name":"$type","type":"$type","description":"$type","enabled":true,"qr":$qr}"""))
        val activity = openBuy()
        // If no wallet row exists this is -1, and the wait below never succeeds.
        val at = activity.cardsAdapter.items.indexOfFirst { it is WalletItem }
        // The row's view holder exists only once the list has laid it out, which needs the clock
        // to run.
        untilClock("wallet row") { activity.cardsView.findViewHolderForAdapterPosition(at) != null }
        activity.cardsView.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        assertEquals(at, activity.cardsAdapter.selectedPosition)
        activity.buyButton.performClick()
        return activity
    }

    /** Runs the screen the buy screen started for a result and hands its result back. */
    private fun runStarted(activity: BuySubscriptionActivity, type: Class<out Activity>) {
        val started = await("screen started") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(type.name, started.intent.component!!.className)
        val screen = launch(type, started.intent)
        untilClock("paid") { screen.isFinishing }
        // Forwards the started screen's own result code and data, whatever they are.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun aWalletWithAQrIsPaidOnTheQrScreen() {
        val activity = openBuyWithWallet("payme", qr = true)
        runStarted(activity, PaymentQrActivity::class.java)
        waitFor("purchase done") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The wallet's type is sent as the payment method.
        assertEquals("payme", request("POST", "/payment/create").param("payment_method"))
        assertEquals("success", payments().last()["status"].asString)
        assertTrue(subscribedUntil(1) != null)
    }

    @Test
    fun aWalletWithoutAQrIsPaidOnItsHostedCheckout() {
        val activity = openBuyWithWallet("click", qr = false)
        runStarted(activity, HostedWebActivity::class.java)
        waitFor("purchase done") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The buy screen checked the payment by its id after the hosted checkout returned.
        assertTrue(stub.requests().any { it.path() == "/api/v1/payment/" + payments().last()["id"].asInt })
        assertTrue(subscribedUntil(1) != null)
    }

    /** A card payment left waiting for its code, then the buy button again: the server answers 409. */
    private fun conflict(activity: BuySubscriptionActivity): androidx.appcompat.app.AlertDialog {
        // The first buy opens a pending payment. Dismissing its code dialog leaves that payment
        // open, so the second buy meets the conflict.
        activity.buyButton.performClick()
        waitFor("SMS code dialog") { activity.otpDialog?.isShowing == true }
        activity.otpDialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        activity.buyButton.performClick()
        // The code dialog could also be the latest dialog, so it is excluded by identity.
        return await("conflict dialog") {
            (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing && it as Any !== activity.otpDialog }
        }
    }

    @Test
    fun onAConflictCancellingTheOpenPaymentStartsANewOne() {
        val activity = openBuy()
        val dialog = conflict(activity)
        // The negative choice cancels the open payment and starts a new one, whose code dialog
        // then opens.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor("new payment's SMS dialog") { activity.otpDialog?.isShowing == true }
        // The destructuring needs at least two payments: the cancelled old one and the new one.
        val (old, new) = payments()
        assertEquals("canceled", old["status"].asString)
        assertEquals("pending", new["status"].asString)
        assertTrue(requested("POST", "/payment/${old["id"].asInt}/cancel"))
    }

    @Test
    fun onAConflictRecreatingGoesOnWithTheOpenPayment() {
        val activity = openBuy()
        val dialog = conflict(activity)
        // The positive choice goes on with the existing payment, so a single payment ends as
        // success.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        enterSmsCode(activity, stub.lastOtp(phone))
        waitFor("purchase done") { activity.isFinishing }
        assertEquals(1, payments().size)
        assertEquals("success", payments()[0]["status"].asString)
    }

    @Test
    fun aPromoCodeLowersThePriceAndGoesWithThePayment() {
        val activity = openBuy()
        activity.promoButton.performClick()
        // Lets the promo dialog show before it is read as the latest dialog.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        edit(dialog.window!!.decorView)!!.setText("SALE20")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("discount shown") { activity.promoInfoHolder.visibility == View.VISIBLE }
        assertEquals("SALE20", request("POST", "/voucher/check-discount").param("code"))
        // 30000 becomes 24000, and after the 20000 balance, 4000 is left for the card.
        assertEquals("24000 сум", activity.resultSumView.text.toString())
        assertEquals("4000 сум", activity.debitInfoView.text.toString())

        activity.buyButton.performClick()
        waitFor("SMS code dialog") { activity.otpDialog?.isShowing == true }
        assertEquals("SALE20", request("POST", "/payment/create").param("voucher_code"))
        assertEquals(24000, payments().last()["total_amount"].asInt)
    }
}
