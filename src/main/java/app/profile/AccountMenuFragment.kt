/*
 * Shows the account menu as a list of buttons and sends each click to a screen, dialog or bottom
 * sheet. onViewCreated binds the views and a main-thread coroutine scope, then calls refreshMenu.
 * refreshMenu gives a signed-out session three fixed buttons and, for a signed-in one, starts
 * bindUserInfoCoroutine on that scope. Clicks are dispatched by each button's visible text, so
 * labels must match string resources exactly. PIN confirmations arrive through onPinConfirmed, and
 * onDestroyView cancels the scope and drops the view references.
 */
package app.profile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.order.SettingsChoiceListener
import app.auth.AuthRepository
import app.navigation.FallbackSelector
import app.profile2.ProfileRepository
import app.session.SessionStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.User
import uz.nirvanatv.app.presentation.account.AccountActivity
import uz.nirvanatv.app.presentation.auth.LoginActivity
import uz.nirvanatv.app.presentation.auth.LogoutActivity
import uz.nirvanatv.app.presentation.orders.ContentOrdersActivity
import uz.nirvanatv.app.presentation.profile.LanguageChooserActivity
import uz.nirvanatv.app.presentation.profile.SupportSpeedtestActivity
import uz.nirvanatv.app.presentation.voucher.VoucherActivity
import v4.DevicesBottomSheetFragment

@AndroidEntryPoint
class AccountMenuFragment : HiltMenuFragment(), View.OnClickListener, PinEntryCallback {

    /**
     * Hilt fills these before the view callbacks run; as lateinit fields they throw if read
     * earlier.
     */
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var tokenStorage: SessionStore
    /**
     * Set only between onViewCreated and onDestroyView; a launch through scope?. is skipped while
     * it is null.
     */
    var scope: CoroutineScope? = null
    var buttonContainer: LinearLayout? = null
    var titleView: TextView? = null
    var avatarView: ImageView? = null
    /**
     * Read by the Account entry; while null, that entry shows a relogin toast instead of opening
     * AccountActivity.
     */
    var user: User? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // SupervisorJob keeps one failing child from cancelling the others; Main.immediate runs
        // launched code without a redispatch when already on the main thread.
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        buttonContainer = view.findViewById(R.id.account_menu_buttons)
        titleView = view.findViewById(R.id.account_menu_title)
        avatarView = view.findViewById(R.id.account_menu_avatar)
        refreshMenu()
    }

    override fun onDestroyView() {
        scope?.cancel()
        scope = null
        titleView = null
        buttonContainer = null
        avatarView = null
        super.onDestroyView()
    }

    fun refreshMenu() {
        // Clearing first lets refreshMenu run again without duplicating buttons; the title and
        // avatar also return to their default state.
        buttonContainer?.removeAllViews()
        titleView?.text = getString(R.string.account)
        avatarView?.visibility = View.GONE
        if (tokenStorage.hasAccessToken()) {
            // No buttons are added on this path; filling the list is left to
            // bindUserInfoCoroutine.
            scope?.launch { bindUserInfoCoroutine() }
        } else {
            addButton(getString(R.string.action_login))
            addButton(getString(R.string.menu_support_speedtest))
            addButton(getString(R.string.menu_change_language))
        }
    }

    fun addButton(label: String) {
        // A detached fragment has no context, so the button is silently not added.
        val context = context ?: return
        // The container supplies layout params, and attachToRoot is false so the button is added
        // exactly once, below.
        val button = LayoutInflater.from(context).inflate(R.layout.item_account_menu_button, buttonContainer, false) as Button
        button.text = label
        // Every button shares this one listener, which tells them apart only by label.
        button.setOnClickListener(this)
        button.isFocusable = true
        button.isFocusableInTouchMode = true
        buttonContainer?.addView(button)
    }

    fun getSettings(): SharedPreferences {
        return requireContext().getSharedPreferences("nirvana_settings", Context.MODE_PRIVATE)
    }

    override fun onClick(v: View) {
        // Button extends TextView, so the first branch takes every button; other views, or a null
        // text, end the click here.
        val label = when (v) {
            is TextView -> v.text?.toString()
            is Button -> v.text?.toString()
            else -> return
        } ?: return
        // Branches are compared with the current localized strings in order; the first equal one
        // wins, and unmatched text does nothing.
        when (label) {
            getString(R.string.action_login) -> requireContext().let { it.startActivity(Intent(it, LoginActivity::class.java)) }
            getString(R.string.action_exit) -> requireContext().let { it.startActivity(Intent(it, LogoutActivity::class.java)) }
            getString(R.string.menu_account) -> {
                val u = user
                if (u == null) {
                    Toast.makeText(requireContext(), R.string.relogin, Toast.LENGTH_SHORT).show()
                } else {
                    val c = requireContext()
                    val i = Intent(c, AccountActivity::class.java).apply {
                        putExtra("extra_user_id", u.id)
                        putExtra("extra_user_name", u.name)
                        putExtra("extra_user_email", u.email)
                        putExtra("extra_user_avatar_url", u.avatarUrl)
                        putExtra("extra_user_balance", u.balance)
                        putExtra("extra_user_balance_currency", u.balanceCurrency)
                    }
                    c.startActivity(i)
                }
            }
            getString(R.string.menu_my_devices) -> DevicesBottomSheetFragment.open(requireContext(), null, null)
            getString(R.string.menu_order_content) -> {
                val c = requireContext()
                c.startActivity(Intent(c, ContentOrdersActivity::class.java).apply {
                    // The key is still placed in the extras, with a null value.
                    putExtra("prefill_title", null as String?)
                })
            }
            getString(R.string.menu_activate_voucher) -> requireContext().let { it.startActivity(Intent(it, VoucherActivity::class.java)) }
            getString(R.string.menu_subscriptions) -> FallbackSelector.startSubscriptions(requireContext())
            getString(R.string.menu_settings) -> {
                val pincode = tokenStorage.getPincode()
                // A null PIN counts as non-numeric; "1234" gives true and "12a4" gives false.
                val hasNumericPin = pincode?.all { char -> char.isDigit() } ?: false
                val settings = getSettings()
                // Missing keys default to age confirmation and screen saver on, and upscale off.
                val ageConfirmed = settings.getBoolean("age_confirmation", true)
                val screenSaver = settings.getBoolean("screen_saver", true)
                val supportUpscale = settings.getBoolean("support_upscale", false)
                // Toggle entries name the opposite of the stored state: with upscale false the
                // entry reads enable upscale, and with screen saver true it reads disable screen
                // saver. The dialog reports the picked position in this list, so the order
                // matters.
                val options = mutableListOf(
                    getString(2131951868),
                    getString(2131952580),
                    getString(if (hasNumericPin) 2131952178 else R.string.change_pin),
                    getString(if (ageConfirmed) R.string.disable_age_confirmation else R.string.enable_age_confirmation),
                    getString(2131952301),
                    getString(if (!supportUpscale) R.string.enable_upscale else R.string.disable_upscale),
                    getString(if (screenSaver) R.string.disable_screen_saver else R.string.enable_screen_saver),
                    getString(R.string.menu_support_speedtest),
                    getString(R.string.change_user)
                )
                // The same list goes to SettingsChoiceListener along with this fragment.
                AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DialogTheme))
                    .setTitle(R.string.menu_settings)
                    .setItems(options.toTypedArray(), SettingsChoiceListener(this, 4, options))
                    .show()
            }
            // The tag identifies this dialog within the parent fragment manager.
            getString(R.string.menu_manage_profile) -> io.sentry.hints.j.I(null, 2).show(parentFragmentManager, "manage_profile_dialog")
            // This call receives the session's current profile id.
            getString(R.string.menu_select_profile) -> io.sentry.hints.j.I(tokenStorage.getProfileId(), 6).show(parentFragmentManager, "select_profile_dialog")
            getString(R.string.menu_support_speedtest) -> requireContext().let { it.startActivity(Intent(it, SupportSpeedtestActivity::class.java)) }
            getString(R.string.menu_change_language) -> requireContext().let { it.startActivity(Intent(it, LanguageChooserActivity::class.java)) }
        }
    }

    fun showConfirmDialog() {
        // Yes passes the choice to DialogClickListener with this fragment; No has no listener and
        // only closes the dialog.
        AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DialogTheme))
            .setTitle(R.string.change_user)
            .setMessage(R.string.change_user_confirm)
            .setPositiveButton(R.string.yes, DialogClickListener(this, 0))
            .setNegativeButton(R.string.no, null)
            .show()
    }

    /**
     * PROFILE_ID opens the devices sheet, the same as My devices; SUBSCRIPTION opens
     * subscriptions; CHANGE_USER asks for confirmation first; any other type does nothing.
     */
    override fun onPinConfirmed(screenType: ScreenType) {
        when (screenType) {
            ScreenType.PROFILE_ID -> DevicesBottomSheetFragment.open(requireContext(), null, null)
            ScreenType.SUBSCRIPTION -> FallbackSelector.startSubscriptions(requireContext())
            ScreenType.CHANGE_USER -> showConfirmDialog()
            else -> return
        }
    }

    /**
     * Nothing in this menu reacts to a cleared PIN.
     */
    override fun onPinCleared() {
    }
}
