/*
 * Robolectric tests of HomeActivity's Profile tab (index 3) and Settings tab (index 4), signed in
 * and as a guest, against the stub server. The @Before signs out and goes online. tab then signs
 * in, builds HomeActivity, clicks a tab and idles, and the tests wait for the fragment in
 * fragment_container. Checks cover the views, activities recorded as started by the shadow
 * activity, the "nirvana_settings" preferences and the requests the stub saw. calls and nextCall
 * count requests to a path, so a request made by an action can be told from earlier ones. Changes
 * to the seed user and its progress are undone in finally blocks.
 */
package uz.nirvanatv.app.presentation

import android.os.Looper
import app.detail.DetailsTestBase
import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.home.HomeActivity
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import androidx.leanback.widget.ListRow
import app.account.ui.AccountFragment
import app.account.ui.WatchlistRowState
import app.profile.AccountMenuFragment
import app.profile.PinCodeVerificationDialogFragment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.domain.model.PlayProgress
import uz.nirvanatv.app.presentation.account.AccountActivity
import uz.nirvanatv.app.presentation.auth.QrLoginActivity
import uz.nirvanatv.app.presentation.profile.DefaultSectionChooserActivity
import uz.nirvanatv.app.presentation.profile.LanguageChooserActivity
import uz.nirvanatv.app.presentation.profile.SupportSpeedtestActivity
import uz.nirvanatv.app.presentation.profile.TVPlayerChooserActivity
import uz.nirvanatv.app.presentation.watchlist.WatchlistActivity

/** The Profile and Settings tabs of HomeActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabsTest : DetailsTestBase() {

    @Before
    fun signedOutAndOnline() {
        // Each test starts with no session; tab signs in again, and the guest half of the settings
        // test signs out once more.
        signOut()
        networkOnline()
    }

    /** Signs in, starts home and clicks the tab [index] (3 Profile, 4 Settings). */
    private fun tab(index: Int): HomeActivity {
        signIn()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // waitFor returns the lambda's non-null value, so takeIf hands back the tab bar once it
        // has five tabs.
        val tabs = waitFor("tabs") { activity.binding.tabBar.takeIf { it.childCount == 5 } }
        tabs.getChildAt(index).performClick()
        // Idling runs the fragment transaction the tab click queued.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun shown(activity: HomeActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Re-reads the first entry of the stub's users array on each access; this is the signed-in
     * user.
     */
    private val seedUser get() = stub.state().getAsJsonArray("users")[0].asJsonObject

    /**
     * Removes every progress entry whose _user is 1, the seed user's id (the account screen gets
     * extra_user_id 1), which undoes postFilePlayed.
     */
    private fun forgetProgress() = stub.state().getAsJsonArray("progress").removeAll { it.asJsonObject.get("_user").asInt == 1 }

    /**
     * Only a showing dialog is returned, so an earlier dismissed one is not taken for the new one.
     */
    private fun latestDialog() = waitFor("dialog") { (ShadowAlertDialog.getLatestAlertDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    private fun calls(path: String) = stub.requests().filter { it.path() == path }

    /** The first request to [path] after the [before] seen so far. */
    private fun nextCall(path: String, before: Int) = waitFor(path) { calls(path).getOrNull(before) }

    /**
     * Each call takes the next recorded start off the shadow's queue, and the safe calls give null
     * when nothing was started.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun startedForResult(activity: Activity) = shadowOf(activity).nextStartedActivityForResult?.intent

    /** The Profile tab with one movie in the history and its two pages shown. */
    private fun profileTab(): Pair<HomeActivity, AccountFragment> {
        signIn()
        // Records position 300 in file 1011 of movie 101 before the tab loads, so the history
        // holds one item. runBlocking waits for the suspending call.
        runBlocking { movies.postFilePlayed(101, 1011, 300) }
        val activity = tab(3)
        val account = waitFor("profile tab") { shown(activity) as? AccountFragment }
        // The wait ends when the tabs adapter exists and the fragment has a view, so tabsFragment
        // and historyFragment are usable.
        waitFor("pages") { account.tabsAdapter?.takeIf { account.view != null } }
        return activity to account
    }

    @Test
    fun profileTabListsWatchlistsAndHistoryOpensThemAndClearsTheHistory() {
        // deepCopy keeps the seed watchlists because the test deletes list 41 on the stub; finally
        // puts the copy back.
        val seed = seedUser.get("watchlists").deepCopy()
        try {
            val (activity, account) = profileTab()
            val view = account.requireView()
            // The clear-history button is hidden on the watchlists page and only shows on the
            // history page.
            assertEquals(View.GONE, account.clearHistoryButton.visibility)
            assertTrue(view.texts().containsAll(listOf(activity.getString(R.string.tab_watchlists), activity.getString(R.string.tab_history))))
            account.loginButton.performClick()
            assertEquals(QrLoginActivity::class.java.name, started(activity))

            // Watchlists: an action row and a card row per list; "see all" opens the list.
            val lists = account.tabsFragment
            // Once list 41 holds its one card, the rows adapter has the action row at 0 and the
            // card row at 1.
            waitFor("list cards") { (lists.rowStatesById[41] as? WatchlistRowState)?.adapter?.takeIf { it.size() == 1 } }
            val actions = lists.rowsAdapter.get(0) as ListRow
            val cards = lists.rowsAdapter.get(1) as ListRow
            assertEquals("Избранное", cards.headerItem.name)
            assertEquals("Тихая гавань", (cards.adapter.get(0) as Movie).title)
            // The listener is called directly with null holders. Action 0 starts WatchlistActivity
            // for a result with watchlist_id 41, and action 1 is delete.
            lists.onItemViewClickedListener.onItemClicked(null, actions.adapter.get(0), null, actions)
            val all = startedForResult(activity)!!
            assertEquals(WatchlistActivity::class.java.name, all.component!!.className)
            assertEquals(41, all.getIntExtra("watchlist_id", -1))

            // Deleting the list asks first, then the server drops it and the rows go.
            lists.onItemViewClickedListener.onItemClicked(null, actions.adapter.get(1), null, actions)
            // Confirming sends POST watchlist/destroy/41, and as this was the only list, the rows
            // adapter ends up empty.
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("rows gone") { lists.rowsAdapter.takeIf { it.size() == 0 } }
            assertTrue(stub.requests().any { it.method() == "POST" && it.path() == "/api/v1/watchlist/destroy/41" })

            // History: the second page; a card opens the player where it stopped.
            account.viewPager.currentItem = 1
            // Page 1 is history; idling lets the page switch make the clear button visible.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, account.clearHistoryButton.visibility)
            val history = account.historyFragment
            // The history adapter holds PlayProgress items, expected to be the single one from
            // postFilePlayed.
            val item = waitFor("history") { history.actionsAdapter.takeIf { it.size() == 1 }?.get(0) as? PlayProgress }
            assertEquals(101, item.movieId)
            assertTrue(stub.requests().any { it.path() == "/api/v1/files/view-history" })
            // The click starts PlayerActivity with the stored file 1011 and start_from 300.
            history.onItemViewClickedListener.onItemClicked(null, item, null, null)
            val player = shadowOf(activity).nextStartedActivity
            assertEquals("uz.nirvanatv.app.presentation.player.PlayerActivity", player.component!!.className)
            assertEquals(1011, player.getIntExtra("file_id", -1))
            assertEquals(300, player.getIntExtra("start_from", -1))

            // Without a PIN, clearing only asks to confirm.
            val before = calls("/api/v1/files/clear-history").size
            account.clearHistoryButton.performClick()
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            nextCall("/api/v1/files/clear-history", before)
            waitFor("empty history") { history.actionsAdapter.takeIf { it.size() == 0 } }
            // The empty adapter and the history_cleared toast follow the server's answer.
            assertEquals(activity.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast())
        } finally {
            seedUser.add("watchlists", seed)
            forgetProgress()
        }
    }

    @Test
    fun clearingTheHistoryAsksForThePinAndAWrongOneIsRefused() {
        // The stub's user and the local session both get PIN 1234, so the clear action asks for
        // it; finally removes it from the stub.
        seedUser.addProperty("pincode", "1234")
        try {
            val (activity, account) = profileTab()
            runBlocking { session.setPincode("1234") }
            account.viewPager.currentItem = 1
            shadowOf(Looper.getMainLooper()).idle()
            val history = account.historyFragment
            waitFor("history") { history.actionsAdapter.takeIf { it.size() == 1 } }
            val before = calls("/api/v1/files/clear-history").size
            account.clearHistoryButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The PIN dialog is a child of the history fragment, tagged pin_verify_clear_history.
            val pin = history.childFragmentManager.findFragmentByTag("pin_verify_clear_history") as PinCodeVerificationDialogFragment
            val dialogView = pin.requireDialog().window!!.decorView
            val code = dialogView.findViewById<EditText>(R.id.code)

            // A full code is checked at once.
            code.setText("0000")
            // After the wrong four digits, a toast appears, the PIN dialog stays, no AlertDialog
            // has been shown in this test and no clear request is sent.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(activity.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast())
            assertTrue(pin.requireDialog().isShowing)
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
            assertEquals(before, calls("/api/v1/files/clear-history").size)

            // A refused code empties the field so the next code can be typed.
            assertEquals("", code.text.toString())
            code.setText("1234")
            // The correct code brings up the confirmation AlertDialog, and the request it triggers
            // carries pincode 1234.
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val cleared = nextCall("/api/v1/files/clear-history", before)
            assertEquals("1234", cleared.param("pincode"))
            waitFor("empty history") { history.actionsAdapter.takeIf { it.size() == 0 } }
        } finally {
            seedUser.remove("pincode")
            forgetProgress()
        }
    }

    private fun menuTab(): Pair<HomeActivity, AccountMenuFragment> {
        val activity = tab(4)
        val menu = waitFor("settings tab") { shown(activity) as? AccountMenuFragment }
        return activity to menu
    }

    /**
     * Every child of buttonContainer is cast to Button, in layout order.
     */
    private fun entries(menu: AccountMenuFragment) = menu.buttonContainer!!.let { c -> (0 until c.childCount).map { c.getChildAt(it) as Button } }

    private fun click(menu: AccountMenuFragment, label: Int) {
        // Takes the first entry whose text equals the label and throws if none does; the idle
        // records any started activity or dialog.
        entries(menu).first { it.text == menu.getString(label) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsTabEntriesOpenTheirScreensSignedInAndAsGuest() {
        val (activity, menu) = menuTab()
        // The signed-in menu lists exactly these eight entries in this order.
        val signedIn = listOf(R.string.menu_account, R.string.menu_my_devices, R.string.menu_activate_voucher, R.string.menu_subscriptions,
            R.string.menu_settings, R.string.action_exit, R.string.menu_select_profile, R.string.menu_manage_profile)
        // Waits until all eight are present before comparing their order.
        waitFor("user entries") { entries(menu).takeIf { it.size == signedIn.size } }
        assertEquals(signedIn.map { activity.getString(it) }, entries(menu).map { it.text.toString() })
        // The title includes the account's email, and the menu fetched the profiles list.
        assertTrue(menu.titleView!!.text.contains("user@example.com"))
        assertTrue(stub.requests().any { it.path() == "/api/v1/profiles" })

        click(menu, R.string.menu_account)
        // The account entry passes the user id 1 as extra_user_id.
        val account = shadowOf(activity).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, account.component!!.className)
        assertEquals(1, account.getIntExtra("extra_user_id", -1))
        click(menu, R.string.menu_my_devices)
        assertEquals("uz.nirvanatv.app.presentation.devices.DevicesActivity", started(activity))
        click(menu, R.string.menu_activate_voucher)
        assertEquals("uz.nirvanatv.app.presentation.voucher.VoucherActivity", started(activity))
        // Exit only records the LogoutActivity start, so the same menu stays usable for the next
        // click.
        click(menu, R.string.action_exit)
        assertEquals("uz.nirvanatv.app.presentation.auth.LogoutActivity", started(activity))
        click(menu, R.string.menu_subscriptions)
        assertEquals("uz.nirvanatv.app.presentation.subscriptions.SubscriptionsActivity", started(activity))

        // Signed out, the tab offers sign-in, speed test and language.
        signOut()
        // Switching to tab 3 and back to 4 puts a new menu fragment in the container. The wait
        // tells it apart from the signed-in one by identity.
        for (i in listOf(3, 4)) {
            activity.binding.tabBar.getChildAt(i).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val guest = waitFor("guest menu") { (shown(activity) as? AccountMenuFragment)?.takeIf { it !== menu && it.view != null } }
        // The guest menu has exactly three entries: sign-in, speed test and language.
        assertEquals(listOf(R.string.action_login, R.string.menu_support_speedtest, R.string.menu_change_language).map { activity.getString(it) },
            entries(guest).map { it.text.toString() })
        click(guest, R.string.action_login)
        assertEquals("uz.nirvanatv.app.presentation.auth.LoginActivity", started(activity))
        click(guest, R.string.menu_support_speedtest)
        assertEquals(SupportSpeedtestActivity::class.java.name, started(activity))
        click(guest, R.string.menu_change_language)
        val language = shadowOf(activity).nextStartedActivity
        assertEquals(LanguageChooserActivity::class.java.name, language.component!!.className)
        // The chooser is built from the recorded intent so its list dialog can be driven. Item 1
        // stores "ru" as app_language.
        val chooser = Robolectric.buildActivity(LanguageChooserActivity::class.java, language).setup().get()
        shadowOf(latestDialog()).clickOnItem(1)
        assertEquals("ru", chooser.getSharedPreferences("nirvana_settings", 0).getString("app_language", null))
    }

    /** Opens the settings dialog from the menu and picks the entry labelled [label]. */
    private fun pick(menu: AccountMenuFragment, label: Int) {
        // The item index comes from matching the adapter's item strings to the label, so the order
        // of the settings dialog does not matter.
        click(menu, R.string.menu_settings)
        val dialog = latestDialog()
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        shadowOf(dialog).clickOnItem(items.indexOf(menu.getString(label)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsDialogSavesTheChoicesAndTheAgeQuestion() {
        val (activity, menu) = menuTab()
        // The guest menu has three entries, so more than three means the signed-in menu is built.
        waitFor("user entries") { entries(menu).takeIf { it.size > 3 } }
        val settings = activity.getSharedPreferences("nirvana_settings", 0)

        pick(menu, R.string.sort_order)
        // Sort item 1 stores "added_at,desc" under "order".
        shadowOf(latestDialog()).clickOnItem(1)
        assertEquals("added_at,desc", settings.getString("order", null))

        // Disabling the age question asks to confirm, then posts is_age_confirm=0 to user/data and
        // stores false.
        val before = calls("/api/v1/user/data").size
        pick(menu, R.string.disable_age_confirmation)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val saved = nextCall("/api/v1/user/data", before)
        assertEquals("0", saved.param("is_age_confirm"))
        assertEquals(false, settings.getBoolean("age_confirmation", true))

        // The defaults passed to getBoolean are the opposite of the expected values, so a missing
        // key fails the check.
        pick(menu, R.string.disable_screen_saver)
        assertEquals(false, settings.getBoolean("screen_saver", true))
        pick(menu, R.string.enable_upscale)
        assertEquals(true, settings.getBoolean("support_upscale", false))

        pick(menu, R.string.default_section)
        val section = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultSectionChooserActivity::class.java.name, section.component!!.className)
        // Each chooser is built from its recorded intent. Item 1 gives default_section_id 1 in one
        // and tv_player "lite" in the other.
        Robolectric.buildActivity(DefaultSectionChooserActivity::class.java, section).setup()
        shadowOf(latestDialog()).clickOnItem(1)
        assertEquals(1, settings.getInt("default_section_id", 0))

        pick(menu, R.string.tv_player)
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(TVPlayerChooserActivity::class.java.name, player.component!!.className)
        Robolectric.buildActivity(TVPlayerChooserActivity::class.java, player).setup()
        shadowOf(latestDialog()).clickOnItem(1)
        assertEquals("lite", settings.getString("tv_player", null))

        pick(menu, R.string.menu_support_speedtest)
        val speedtest = shadowOf(activity).nextStartedActivity
        assertEquals(SupportSpeedtestActivity::class.java.name, speedtest.component!!.className)
        Robolectric.buildActivity(SupportSpeedtestActivity::class.java, speedtest).setup()

        // Without a PIN the PIN entry sets one; change user asks to confirm first.
        pick(menu, R.string.change_pin)
        // The seed user has no PIN in this test, so the entry opens the PIN set-up fragment rather
        // than a list.
        assertTrue(menu.childFragmentManager.findFragmentByTag("pin_code_dialog_fragment") != null)
        pick(menu, R.string.change_user)
        // Change user shows a confirmation message before anything else.
        assertEquals(activity.getString(R.string.change_user_confirm), shadowOf(latestDialog()).message.toString())
    }
}
