/*
 * Robolectric tests that drive the content-order screens and the balance top-up screens against
 * the stub server from DetailsTestBase. Each screen is reached the way the app opens it: the test
 * triggers the click, takes the recorded intent from nextStarted, then launches that intent
 * itself. Before each test, the connectivity manager is made to report an internet-capable active
 * network. Guided-step screens are worked through the current GuidedStepSupportFragment by action
 * id. Results are checked on screen (adapter items, toasts, finishing activities) and also in the
 * stub's recorded requests and its live JSON state. Each step waits with waitFor for the next
 * visible change before it acts again.
 */
package uz.nirvanatv.app.presentation

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.ListRow
import app.detail.DetailsTestBase
import app.order.ContentOrdersFragment
import app.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.ContentOrder
import uz.nirvanatv.app.presentation.account.AccountActivity
import uz.nirvanatv.app.presentation.detail.DetailActivity
import uz.nirvanatv.app.presentation.home.HomeActivity
import uz.nirvanatv.app.presentation.money.AddMoneyActivity
import app.payment.CardDetailsFragment
import app.payment.CardPaymentFragment
import app.payment.PaymentFragment
import app.payment.PaymentMethodsFragment
import app.payment.TopUpFragment
import com.google.gson.JsonObject
import uz.nirvanatv.app.presentation.orders.ContentOrdersActivity
import uz.nirvanatv.app.presentation.orders.CreateContentOrderActivity

/** Topping up the balance and ordering content, from the screens that open them, against the stub. */
@RunWith(RobolectricTestRunner::class)
class TopUpOrdersTest : DetailsTestBase() {

    /**
     * Gives the active network the internet capability, so any check of the active network's
     * capabilities sees an online device.
     */
    @Before
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to whatever network is active at this moment, so a later
        // lookup through activeNetwork returns them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /**
     * The guided step on top of the activity's fragment stack; the !! fails the test at once when
     * no guided step is showing.
     */
    private fun step(activity: FragmentActivity) = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)!!

    /**
     * The cast fails at once if the container holds anything other than the orders fragment.
     */
    private fun orders(activity: ContentOrdersActivity) = activity.supportFragmentManager.findFragmentById(R.id.watchlist_content) as ContentOrdersFragment

    /**
     * Reads the adapter again on each call, so waits see reloaded items; an item that is not a
     * ContentOrder would throw a ClassCastException.
     */
    private fun listed(fragment: ContentOrdersFragment) = (0 until fragment.ordersAdapter.size()).map { fragment.ordersAdapter.get(it) as ContentOrder }

    /** Fills the order form as a user types into its fields, then presses send. */
    private fun send(activity: CreateContentOrderActivity, year: String, serial: Boolean = false) {
        val form = step(activity)
        // Setting editDescription puts text in the field as typing would: action 2 takes the year
        // and action 5 the comment, which is why the sent request carries them as year and
        // comment.
        form.findActionById(2L).editDescription = year
        form.findActionById(5L).editDescription = "Please"
        // Action 4 picks the serial kind and action 3 the other kind; with serial true the first
        // test sees kind=serial in the request.
        form.onGuidedActionClicked(form.findActionById(if (serial) 4L else 3L))
        // Button action 6 sends the form.
        form.onGuidedActionClicked(form.findButtonActionById(6L))
    }

    /**
     * Goes from a search with no match to the order list, then creates an order, votes and unvotes
     * on another, re-sorts the list and deletes the new order, checking each server call.
     */
    @Test
    fun aSearchWithNoResultOrdersTheTitleVotesAndDeletes() {
        val home = launch(HomeActivity::class.java, Intent())
        // Five tabs mean the sections have loaded; child 2 is the search tab, as the wait below
        // confirms.
        waitFor("tabs") { home.binding.tabBar.childCount == 5 }
        home.binding.tabBar.getChildAt(2).performClick()
        lateinit var search: SearchFragment
        // The search fragment takes the container only after the click is processed, so the wait
        // keeps polling and stores the fragment in search once it appears.
        waitFor("search tab") { (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as? SearchFragment)?.also { search = it } != null }
        search.onQueryTextSubmit("Новый фильм")
        // A query with no match yields exactly one row; the first item of that row is the message
        // that leads to ordering.
        waitFor("no result row") { search.resultsAdapter.size() == 1 }
        val message = (search.resultsAdapter.get(0) as ListRow).adapter.get(0)
        (search.childFragmentManager.findFragmentById(androidx.leanback.R.id.lb_results_frame) as androidx.leanback.app.RowsSupportFragment).onItemViewClickedListener.onItemClicked(null, message, null, null)
        // The click on the message only records a start; the intent it produced is launched by
        // hand below.
        val opened = nextStarted()!!
        assertEquals(ContentOrdersActivity::class.java.name, opened.component!!.className)

        val screen = launch(ContentOrdersActivity::class.java, opened)
        val list = orders(screen)
        waitFor("orders") { listed(list).isNotEmpty() }
        // Before anything is created, the stub lists its single seeded order.
        assertEquals(listOf("Северный ветер"), listed(list).map { it.title })
        // The prefilled title opens the form at once.
        val formIntent = shadowOf(screen).nextStartedActivityForResult.intent
        // The searched text travels on as prefill_title.
        assertEquals("Новый фильм", formIntent.getStringExtra("prefill_title"))
        val form = launch(CreateContentOrderActivity::class.java, formIntent)
        send(form, "2025", serial = true)
        // The form closes itself once the server has accepted the order.
        waitFor("created") { form.isFinishing }
        assertEquals(form.getString(R.string.toast_content_order_created), ShadowToast.getTextOfLatestToast())
        val sent = request("POST", "/content-order/create")
        // The prefilled title, the typed year, serial from action 4 and the typed comment arrive
        // as the four request params.
        assertEquals(listOf("Новый фильм", "2025", "serial", "Please"), listOf("title", "year", "kind", "comment").map { sent.param(it) })
        // Robolectric does not return results by itself, so the OK result is delivered here; after
        // it the list has to reach two orders.
        shadowOf(screen).receiveResult(formIntent, android.app.Activity.RESULT_OK, Intent())
        waitFor("reloaded") { listed(list).size == 2 }

        // Another's open order has voting as its only action: a click votes, the next takes the vote back.
        val theirs = listed(list).first { it.title == "Северный ветер" }
        // Clicking another user's open order votes on it, so order 95 goes from 1 vote to 2.
        list.onItemViewClickedListener.onItemClicked(null, theirs, null, null)
        // The order is looked up again by id instead of reusing theirs, because the wait has to
        // see the refreshed item.
        waitFor("voted") { listed(list).first { it.id == 95 }.let { it.isVoted && it.votesCount == 2 } }
        assertTrue(requested("POST", "/content-order/vote/95"))
        // A second click on the same order takes the vote back: isVoted turns false and the count
        // drops to 1.
        list.onItemViewClickedListener.onItemClicked(null, listed(list).first { it.id == 95 }, null, null)
        waitFor("unvoted") { listed(list).first { it.id == 95 }.let { !it.isVoted && it.votesCount == 1 } }
        assertTrue(requested("POST", "/content-order/unvote/95"))
        // The menu's "newest" entry lists by date: the new order comes first.
        list.onItemViewClickedListener.onItemClicked(null, list.menuAdapter.get(2), null, null)
        // Position 2 of menuAdapter is the newest entry; after it, the new order must come before
        // the seeded one.
        waitFor("newest first") { listed(list).map { it.title } == listOf("Новый фильм", "Северный ветер") }
        // The reload asks GET /content-orders with sort=new.
        assertEquals("new", request("GET", "/content-orders").param("sort"))
        // The own order offers deleting, after a confirmation.
        val mine = listed(list).first { it.title == "Новый фильм" }
        list.onItemViewClickedListener.onItemClicked(null, mine, null, null)
        // The last item of the action dialog deletes. Choosing it opens a second dialog, so the
        // latest dialog is fetched again before pressing its positive button.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(shadowOf(dialog).items.size - 1)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deleted") { listed(list).none { it.title == "Новый фильм" } }
        // The destroy path uses the id that the stub gave the new order.
        assertTrue(requested("POST", "/content-order/destroy/${mine.id}"))
    }

    /**
     * The action titles of the current step as strings, used to compare the methods list.
     */
    private fun titles(activity: FragmentActivity) = step(activity).actions.map { it.title.toString() }

    /**
     * Reads the first user's cards from the stub's live state each time, so additions and
     * deletions show up.
     */
    private fun cards() = stub.state().getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("cards").map { it as JsonObject }

    /** Opens top-up from the balance screen, as the account menu starts it, and waits for the payment methods. */
    private fun addMoney(): AddMoneyActivity {
        val account = launch(AccountActivity::class.java, intent(AccountActivity::class.java, "extra_user_id" to 1, "extra_user_name" to "User",
            "extra_user_email" to "user@example.com", "extra_user_balance_currency" to "UZS"))
        // The account screen needs these user extras; action 0 of its guided step starts top-up.
        step(account).onGuidedActionClicked(step(account).findActionById(0L))
        val opened = nextStarted()!!
        assertEquals(AddMoneyActivity::class.java.name, opened.component!!.className)
        val money = launch(AddMoneyActivity::class.java, opened)
        // The wait ends once the step has more than one title, that is, once the payment methods
        // have arrived.
        waitFor("payment methods") { titles(money).size > 1 }
        return money
    }

    @Test
    fun theBalanceScreenTopsUpWithANewCardByItsSmsCodeAndDropsTheCardNotKept() {
        val money = addMoney()
        // The saved card comes first, then three method names, then add-card; index 1 is therefore
        // multicard.
        assertEquals(listOf("8600 **** **** 1234", "multicard", "qrpay", "webpay", money.getString(R.string.payment_pay_add_card)), titles(money))
        val methods = step(money)
        methods.onGuidedActionClicked(methods.actions[1])
        waitFor("top-up form") { step(money) is TopUpFragment }
        val form = step(money) as TopUpFragment
        // Action 1 is the amount, action 3 the card number and action 4 the expiry; setting
        // description writes each value directly.
        form.findActionById(1L).description = "5000"
        form.findActionById(3L).description = "8600111122223333"
        form.findActionById(4L).description = "12/30"
        // Choosing sub-action 1 of action 2 is what sets this test apart from the wrong-code test;
        // here the new card ends up destroyed after payment.
        form.onSubGuidedActionClicked(form.findActionById(2L).subActions[1])
        // Action 10 sends the form: the card is added at the server first, then the SMS step
        // shows.
        form.onGuidedActionClicked(form.findActionById(10L))
        waitFor("sms step") { step(money) is PaymentFragment }
        val added = request("POST", "/card/add")
        // The expiry 12/30 is sent as 1230, its digits without the slash.
        assertEquals(listOf("8600111122223333", "1230"), listOf(added.param("number"), added.param("expire")))
        val sms = step(money) as PaymentFragment
        // The newly added card is the last one in the state; its _otp field holds the code the
        // stub expects.
        val card = cards().last()
        sms.findActionById(1L).description = card.get("_otp").asString
        sms.onGuidedActionClicked(sms.findButtonActionById(2L))
        // Verified, paid, then dropped; back on the methods list, which reloads.
        waitFor("back on the methods") { step(money) is PaymentMethodsFragment && requested("POST", "/card/destroy/${card.get("id").asInt}") }
        // Verify, then pay with the typed amount, then destroy, which leaves only the seeded card
        // 31.
        assertTrue(requested("POST", "/card/verify/${card.get("id").asInt}"))
        assertEquals("5000", request("POST", "/card/pay/${card.get("id").asInt}").param("amount"))
        assertEquals(listOf(31), cards().map { it.get("id").asInt })
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndNothingIsPaid() {
        val money = addMoney()
        step(money).onGuidedActionClicked(step(money).actions[1])
        waitFor("top-up form") { step(money) is TopUpFragment }
        val form = step(money) as TopUpFragment
        form.findActionById(1L).description = "5000"
        form.findActionById(3L).description = "8600111122223333"
        form.findActionById(4L).description = "12/30"
        form.onGuidedActionClicked(form.findActionById(10L))
        waitFor("sms step") { step(money) is PaymentFragment }
        val sms = step(money) as PaymentFragment
        val card = cards().last()
        // This picks a code that always differs from the stub's: 2222 when the stub's is 1111,
        // 1111 otherwise.
        sms.findActionById(1L).description = if (card.get("_otp").asString == "1111") "2222" else "1111"
        sms.onGuidedActionClicked(sms.findButtonActionById(2L))
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "Неверный код подтверждения" }
        // The refusal shows as a toast while the SMS step stays open.
        assertTrue(step(money) is PaymentFragment)
        // The stub records full paths with the /api/v1 prefix, while requested() is given paths
        // without it.
        assertTrue(stub.requests().none { it.path().startsWith("/api/v1/card/pay/") })
        // The card stays in the state, still unverified.
        assertEquals(false, card.get("is_verified").asBoolean)
    }

    @Test
    fun aSavedCardPaysAndIsThenDeleted() {
        val money = addMoney()
        // Action 0 is the saved card ending in 1234, which has id 31 in the stub.
        step(money).onGuidedActionClicked(step(money).actions[0])
        waitFor("card step") { step(money) is CardPaymentFragment }
        val pay = step(money)
        // On the card step, action 0 takes the amount and action 1 pays.
        pay.findActionById(0L).description = "2000"
        pay.onGuidedActionClicked(pay.findActionById(1L))
        waitFor("paid") { step(money) is PaymentMethodsFragment && requested("POST", "/card/pay/31") }
        assertEquals("2000", request("POST", "/card/pay/31").param("amount"))

        // The methods reload after payment; waiting until the card heads them again keeps the next
        // click off stale actions.
        waitFor("methods again") { titles(money).firstOrNull() == "8600 **** **** 1234" }
        step(money).onGuidedActionClicked(step(money).actions[0])
        waitFor("card step") { step(money) is CardPaymentFragment }
        // Action 2 opens the card's details, and action 0 there deletes the card.
        step(money).onGuidedActionClicked(step(money).findActionById(2L))
        waitFor("card details") { step(money) is CardDetailsFragment }
        step(money).onGuidedActionClicked(step(money).findActionById(0L))
        // Once the card is gone, multicard moves to the head of the list.
        waitFor("deleted") { requested("POST", "/card/destroy/31") && step(money) is PaymentMethodsFragment && titles(money).firstOrNull() == "multicard" }
        assertEquals(money.getString(R.string.payment_withdraw_success), ShadowToast.getTextOfLatestToast())
        assertTrue(cards().isEmpty())
    }

    @Test
    fun anOrderForAnOpenOneIsMergedAndOneForACatalogueTitleOpensItsDetails() {
        // The prefilled title equals the title of the order that is already open.
        val open = intent(CreateContentOrderActivity::class.java, "prefill_title" to "Северный ветер")
        val merged = launch(CreateContentOrderActivity::class.java, open)
        send(merged, "2021")
        waitFor("merged") { merged.isFinishing }
        assertEquals(merged.getString(R.string.toast_content_order_merged), ShadowToast.getTextOfLatestToast())
        // The title matches the open order, so it is merged rather than added, and the state still
        // holds one order.
        assertEquals(1, stub.state().getAsJsonArray("content_orders").size())

        // This title already exists in the catalogue, so no order is made and the form hands over
        // to the title's details.
        val known = launch(CreateContentOrderActivity::class.java, intent(CreateContentOrderActivity::class.java, "prefill_title" to "Тихая гавань"))
        send(known, "2022")
        waitFor("details") { known.isFinishing }
        assertEquals("«Тихая гавань» уже есть в каталоге", ShadowToast.getTextOfLatestToast())
        val details = nextStarted()!!
        assertEquals(DetailActivity::class.java.name, details.component!!.className)
        // Movie 101 is the catalogue entry with that title in the stub.
        assertEquals(101, details.getIntExtra("movie_id", -1))
    }
}
