/*
 * Robolectric tests, on a small portrait screen, of the PIN flows, account deletion, the profile
 * picker and editor, and the balance screen, all reached from HomeActivity's Settings tab.
 * settingsTab builds home, clicks tab 4 and waits for the signed-in menu. entry, setting and pick
 * click menu entries and settings-list items by label. type fills an OtpView and idles. Results
 * that land off the main thread are awaited by polling the stub's request log (posted), the
 * session (sessionPin) or the fragment manager (gone). Tests that need a PIN or a device profile
 * set it on the stub's seed user before settingsTab.
 */
package uz.nirvanatv.app.presentation

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.recyclerview.widget.RecyclerView
import app.detail.DetailsTestBase
import app.profile.AccountMenuFragment
import app.profile.ManageProfileFragment
import app.profile.ProfileSelectionFragment
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.account.AccountActivity
import uz.nirvanatv.app.presentation.home.HomeActivity
import uz.nirvanatv.app.util.OtpView

/** Profiles, the PIN, deleting the account and the balance, from HomeActivity's Settings tab, against the stub server (a fresh one each test). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h470dp-port")
class ProfilesPinTest : DetailsTestBase() {

    /** Signed in as the seed user (the base), online. */
    @Before
    fun online() = networkOnline()

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The latest POST to [path] once the stub has it. */
    private fun posted(path: String, field: String = "", value: String? = null) = waitFor("POST $path") {
        // Matches POST and the full /api/v1 path. An empty field accepts any request, and a null
        // value matches only when param returns null for that field. lastOrNull takes the newest
        // match.
        stub.requests().lastOrNull { it.method() == "POST" && it.path() == "/api/v1/$path" && (field == "" || it.param(field) == value) }
    }

    private val seedUser get() = stub.state().getAsJsonArray("users")[0].asJsonObject

    private fun buttons(menu: AccountMenuFragment) =
        menu.buttonContainer!!.let { c -> (0 until c.childCount).map { c.getChildAt(it) as Button } }

    /** HomeActivity with its Settings tab picked, once the signed-in menu is built. */
    private fun settingsTab(): Pair<HomeActivity, AccountMenuFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = waitFor("tabs") { activity.binding.tabBar.takeIf { it.childCount == 5 } }
        tabs.getChildAt(4).performClick()
        val menu = waitFor("settings tab") { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? AccountMenuFragment }
        // The menu counts as built once its user is set and it has at least one button.
        waitFor("signed-in menu") { menu.user?.takeIf { buttons(menu).isNotEmpty() } }
        return activity to menu
    }

    /** Clicks the menu entry shown as [label]; an entry the signed-in menu does not list yet goes through the menu's own click handler with that label. */
    private fun entry(menu: AccountMenuFragment, label: Int) {
        val text = menu.getString(label)
        val button = buttons(menu).firstOrNull { it.text == text }
        // The new Button uses the menu's context and is never laid out; only its text reaches
        // onClick.
        if (button != null) button.performClick() else menu.onClick(Button(menu.requireContext()).apply { this.text = text })
        idle()
    }

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /** Picks the item shown as [label] in the latest list dialog. */
    private fun pick(label: String) {
        val dialog = latestDialog()
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        // The failure message lists the items, so a missing label shows what the dialog offered.
        assertTrue("$label in $items", label in items)
        shadowOf(dialog).clickOnItem(items.indexOf(label))
        idle()
    }

    /** The settings dialog's entry [label]. */
    private fun setting(menu: AccountMenuFragment, label: Int) {
        entry(menu, R.string.menu_settings)
        pick(menu.getString(label))
    }

    /**
     * The reified type lets the cast check the fragment's class. A view is required so the
     * dialog's fields exist before they are used.
     */
    private inline fun <reified T : DialogFragment> shown(fm: FragmentManager, tag: String) =
        waitFor(tag) { (fm.findFragmentByTag(tag) as? T)?.takeIf { it.view != null } }

    private fun type(dialog: DialogFragment, id: Int, code: String) {
        // Each call enters one whole code, and the idle runs the dialog's response to it.
        dialog.requireView().findViewById<OtpView>(id).setText(code)
        idle()
    }

    /** The session's PIN once the dialog's store has run (it runs off the main thread). */
    private fun sessionPin(pin: String?) = waitFor("session PIN $pin") { true.takeIf { session.getPincode() == pin } }

    /**
     * Waits until no fragment with the tag is left in the manager.
     */
    private fun gone(fm: FragmentManager, tag: String) = waitFor("$tag closed") { fm.findFragmentByTag(tag) == null }

    @Test
    fun aPinIsSetTwiceThenChangedAndDeleted() {
        val (_, menu) = settingsTab()
        // With no PIN yet, the entry sets one: the same code is typed twice, as entry and repeat,
        // and then posted as pincode 1234.
        setting(menu, R.string.change_pin)
        val set = shown<DialogFragment>(menu.childFragmentManager, "pin_code_dialog_fragment")
        type(set, R.id.otp_view, "1234")
        type(set, R.id.otp_view, "1234")
        posted("user/reset-pincode", "pincode", "1234")
        sessionPin("1234")
        gone(menu.childFragmentManager, "pin_code_dialog_fragment")

        // With a PIN, the settings entry is "PIN code" and offers change, reset and delete.
        setting(menu, R.string.pin_code)
        pick(menu.getString(R.string.pin_change))
        val change = shown<DialogFragment>(menu.childFragmentManager, "change_pincode_dialog_fragment")
        // Changing takes three codes in turn: the current 1234, the new 5678 and its repeat.
        type(change, R.id.code, "1234")
        type(change, R.id.code, "5678")
        type(change, R.id.code, "5678")
        posted("user/reset-pincode", "pincode", "5678")
        sessionPin("5678")
        gone(menu.childFragmentManager, "change_pincode_dialog_fragment")

        setting(menu, R.string.pin_code)
        pick(menu.getString(R.string.pin_delete))
        val delete = shown<DialogFragment>(menu.childFragmentManager, "delete_pincode_dialog_fragment")
        // Deleting asks only for the current PIN. The post carries no pincode, the session's PIN
        // becomes null and the stub drops its pincode field.
        type(delete, R.id.code, "5678")
        posted("user/reset-pincode", "pincode", null)
        sessionPin(null)
        gone(menu.childFragmentManager, "delete_pincode_dialog_fragment")
        assertFalse(seedUser.has("pincode"))
    }

    @Test
    fun changingThePinRefusesAWrongCurrentPinAndAMismatchedRepeat() {
        seedUser.addProperty("pincode", "1234")
        val (_, menu) = settingsTab()
        setting(menu, R.string.pin_code)
        pick(menu.getString(R.string.pin_change))
        val change = shown<DialogFragment>(menu.childFragmentManager, "change_pincode_dialog_fragment")
        val prompt = change.requireView().findViewById<TextView>(R.id.description)
        // A wrong current PIN gives the pin_wrong toast, and the prompt keeps asking for the
        // current one.
        type(change, R.id.code, "9999")
        assertEquals(menu.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(menu.getString(R.string.pin_enter_current), prompt.text.toString())
        type(change, R.id.code, "1234")
        type(change, R.id.code, "5678")
        type(change, R.id.code, "8765")
        // A repeat that differs goes back to asking for the new PIN; nothing is sent.
        assertEquals(menu.getString(R.string.pin_enter_new), prompt.text.toString())
        assertTrue(change.isAdded)
        assertTrue(stub.requests().none { it.path() == "/api/v1/user/reset-pincode" })
        // The stub's PIN stays 1234 after the refused change.
        assertEquals("1234", seedUser.get("pincode").asString)
    }

    @Test
    fun resettingThePinAsksFirstAndClearsIt() {
        seedUser.addProperty("pincode", "1234")
        val (_, menu) = settingsTab()
        setting(menu, R.string.pin_code)
        pick(menu.getString(R.string.pin_reset))
        // The positive button confirms. The post carries reset_profiles=1, and the toast comes
        // after the answer, hence the wait.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("1", posted("user/reset-pincode").param("reset_profiles"))
        waitFor("reset toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == menu.getString(R.string.pincode_reset_triggered) } }
        assertFalse(seedUser.has("pincode"))
        sessionPin(null)
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneDeletesTheAccountAfterConfirming() {
        seedUser.addProperty("pincode", "1234")
        val (_, menu) = settingsTab()
        setting(menu, R.string.change_user)
        // With a PIN set, change user first opens pin_screen. The wrong code keeps it open, and
        // the right one closes it and leads to the confirmation dialog.
        val check = shown<DialogFragment>(menu.childFragmentManager, "pin_screen")
        type(check, R.id.code, "0000")
        assertEquals(menu.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(check.isAdded)
        type(check, R.id.code, "1234")
        gone(menu.childFragmentManager, "pin_screen")
        val confirm = latestDialog()
        assertEquals(menu.getString(R.string.change_user_confirm), shadowOf(confirm).message.toString())
        // Nothing is sent to self-destroy before the confirmation.
        assertTrue(stub.requests().none { it.path() == "/api/v1/user/self-destroy" })
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The request carries the PIN verified just before, 1234.
        assertEquals("1234", posted("user/self-destroy").param("pincode"))
        // After the request the session has no access token, and the same menu rebuilds with
        // sign-in as its first entry.
        waitFor("logged out") { menu.takeIf { !session.hasAccessToken() && buttons(it).firstOrNull()?.text == it.getString(R.string.action_login) } }
        assertEquals(menu.getString(R.string.account_delete_requested), ShadowToast.getTextOfLatestToast())
        // Deletion is only requested (the account_delete_requested toast), and the stub's users
        // array keeps its single user.
        assertEquals(1, stub.state().getAsJsonArray("users").size())
    }

    /** Lays the picker's list out and returns its rows' names. */
    private fun rows(picker: ProfileSelectionFragment, count: Int): RecyclerView {
        // Waits until the adapter reports count rows, then measures and lays the list out at 1920
        // by 1080, because only laid-out rows are children that childCount and getChildAt can
        // reach.
        val list = waitFor("profiles") { picker.profilesView?.takeIf { it.adapter?.itemCount == count } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1920, 1080)
        return list
    }

    /**
     * Reads the name text of each laid-out row in order.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }

    @Test
    fun choosingAProfileSetsItOnThisDeviceWithItsAgeLimit() {
        val (activity, menu) = settingsTab()
        entry(menu, R.string.menu_select_profile)
        val picker = shown<ProfileSelectionFragment>(activity.supportFragmentManager, "select_profile_dialog")
        val list = rows(picker, 3)
        // Three rows: two profiles and the add-profile row at the end.
        assertEquals(listOf("Основной", "Дети", menu.getString(R.string.add_profile)), names(list))
        // The picker's own user request stores the device's profile when it answers, so it ends first.
        waitFor("picker's user request done") { picker.scope.coroutineContext.job.children.none() }
        // Row 1 is the second profile, id 12. Choosing it posts device/set-profile/12, then the
        // session stores id 12 and max age 6.
        list.getChildAt(1).performClick()
        gone(activity.supportFragmentManager, "select_profile_dialog")
        posted("device/set-profile/12")
        // The answer is stored off the main thread after the stub has the request.
        waitFor("profile 12 stored") { session.getProfileId()?.takeIf { it == 12 } }
        assertEquals(6, session.getMaxAge())
    }

    @Test
    fun switchingOrEditingAProfileWithAPinAsksForItFirst() {
        seedUser.addProperty("pincode", "1234")
        // This device is on the adult profile.
        seedUser.getAsJsonArray("devices").forEach { it.asJsonObject.addProperty("profile_id", 11) }
        val (activity, menu) = settingsTab()
        val fm = activity.supportFragmentManager
        entry(menu, R.string.menu_select_profile)
        val picker = shown<ProfileSelectionFragment>(fm, "select_profile_dialog")
        // Rows are clicked only after the picker's accessToken is non-null.
        waitFor("user's PIN") { picker.accessToken }
        rows(picker, 3).getChildAt(1).performClick()
        // With a PIN and the device on profile 11, switching to profile 12 opens pin_verify first.
        // The wrong code gives a toast, and the right one sends set-profile/12.
        val check = shown<DialogFragment>(fm, "pin_verify")
        type(check, R.id.code, "0000")
        assertEquals(menu.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast())
        type(check, R.id.code, "1234")
        posted("device/set-profile/12")
        gone(fm, "select_profile_dialog")
        waitFor("profile 12 stored") { session.getProfileId()?.takeIf { it == 12 } }

        entry(menu, R.string.menu_manage_profile)
        val manager = shown<ProfileSelectionFragment>(fm, "manage_profile_dialog")
        waitFor("user's PIN") { manager.accessToken }
        // Editing row 0 also goes through pin_verify, then opens edit_profile with the first
        // profile's name.
        rows(manager, 3).getChildAt(0).performClick()
        type(shown<DialogFragment>(fm, "pin_verify"), R.id.code, "1234")
        val edit = shown<ManageProfileFragment>(fm, "edit_profile")
        assertEquals("Основной", edit.requireView().findViewById<EditText>(R.id.manage_profile_name).text.toString())
    }

    @Test
    fun aProfileIsCreatedEditedAndDeletedThroughItsDialog() {
        val (activity, menu) = settingsTab()
        val fm = activity.supportFragmentManager
        entry(menu, R.string.menu_manage_profile)
        val picker = shown<ProfileSelectionFragment>(fm, "manage_profile_dialog")
        // Row 2 is the add-profile row and opens create_profile; saving posts profile/create with
        // the typed name.
        rows(picker, 3).getChildAt(2).performClick()
        val create = shown<ManageProfileFragment>(fm, "create_profile")
        create.requireView().findViewById<EditText>(R.id.manage_profile_name).setText("Гости")
        create.requireView().findViewById<View>(R.id.manage_profile_save).performClick()
        assertEquals("Гости", posted("profile/create").param("name"))
        gone(fm, "create_profile")

        // The kids' profile opens with its age limit; a wider limit is saved with the new name.
        rows(picker, 3).getChildAt(1).performClick()
        val edit = shown<ManageProfileFragment>(fm, "edit_profile")
        val view = edit.requireView()
        assertEquals("Дети", view.findViewById<EditText>(R.id.manage_profile_name).text.toString())
        // The age switch is checked for the kids' profile. The button tagged "12" sets max_age 12,
        // and the stub's profile then reads name, min_age 0 and max_age 12, with numbers read as
        // strings.
        assertTrue(view.findViewById<CheckBox>(R.id.manage_profile_age_switch).isChecked)
        view.findViewById<EditText>(R.id.manage_profile_name).setText("Малыши")
        view.findViewById<android.view.ViewGroup>(R.id.manage_profile_age_buttons).findViewWithTag<View>("12").performClick()
        view.findViewById<View>(R.id.manage_profile_save).performClick()
        posted("profile/edit/12")
        val kids = seedUser.getAsJsonArray("profiles")[1].asJsonObject
        assertEquals(listOf("Малыши", "0", "12"), listOf("name", "min_age", "max_age").map { kids.get(it).asString })
        gone(fm, "edit_profile")

        // Row 1 is still profile 12. Delete, then confirm, posts profile/destroy/12.
        rows(picker, 3).getChildAt(1).performClick()
        val delete = shown<ManageProfileFragment>(fm, "edit_profile")
        delete.requireView().findViewById<View>(R.id.manage_profile_delete).performClick()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        posted("profile/destroy/12")
        gone(fm, "edit_profile")
        // The picker hears manage_profile_result and loads the list again.
        val left = listOf("Основной", "Гости", menu.getString(R.string.add_profile))
        // rows lays the list out again on each poll, until it shows the first profile, the newly
        // created one and the add row.
        waitFor("list loaded again") { left.takeIf { names(rows(picker, 3)) == it } }
    }

    @Test
    fun theBalanceScreenShowsTheAccountAndOpensAddMoney() {
        val (activity, menu) = settingsTab()
        entry(menu, R.string.menu_account)
        // The account entry's recorded intent is built into a real AccountActivity so its guided
        // step can be read.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, intent.component!!.className)
        val account = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        idle()
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(account.supportFragmentManager)
        val guidance = step.guidanceStylist
        // The title is formatted with "1", and the description starts with the email and balance
        // lines.
        assertEquals(account.getString(R.string.gs_balance_title, "1"), guidance.titleView.text.toString())
        assertTrue(guidance.descriptionView.text.toString(), guidance.descriptionView.text.startsWith("Email: user@example.com\nBalance: 20000"))
        assertEquals("Тестовый Зритель", guidance.breadcrumbView.text.toString())
        val grid = step.guidedActionsStylist.actionsGridView
        // Measuring and laying out the grid creates the view holder for action id 0, whose click
        // starts AddMoneyActivity.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1920, 1080)
        grid.findViewHolderForAdapterPosition(step.findActionPositionById(0L))!!.itemView.performClick()
        idle()
        assertEquals("uz.nirvanatv.app.presentation.money.AddMoneyActivity", shadowOf(account).nextStartedActivity.component!!.className)
    }
}
