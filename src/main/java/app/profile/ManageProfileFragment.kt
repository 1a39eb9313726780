package app.profile

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.di.AppComponentImpl
import app.profile2.ProfileRepository
import app.session.SessionStore
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Profile

/**
 * The dialog that creates a profile, or edits / deletes the one named by the arguments
 * "profile_id", "profile_name", "profile_min_age", "profile_max_age" (ProfileSelectionFragment,
 * ActionClickListener). Name and age limit go to profile/create or profile/edit/{id}
 * (SelectProfileCoroutine, ProfileSaveJob), delete asks first (ButtonClickListener kind 0) and
 * goes to profile/destroy/{id} (ManageProfileResultCoroutine). Each result is told to the opener as
 * the fragment result "manage_profile_result".
 */
class ManageProfileFragment : i0.l_2() {
    lateinit var profileRepository: ProfileRepository
    lateinit var tokenStorage: SessionStore

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField
    var nameInput: EditText? = null
    /** The age limit; both null while it is off (CheckedChangeListener2 sets 0..18 when switched on). */
    @JvmField
    var minAge: Int? = null
    @JvmField
    var maxAge: Int? = null
    @JvmField
    var ageLimitLayout: View? = null
    @JvmField
    var ageLimitLabel: View? = null
    private var saveButton: Button? = null
    private var deleteButton: Button? = null

    val selectedMinAge: Int? get() = minAge
    val selectedMaxAge: Int? get() = maxAge

    override fun F(context: Context) {
        super.F(context)
        val component = EntryPointAccessors.fromApplication(context, AppComponentImpl::class.java)
        profileRepository = component.profileRepositoryProvider.get() as ProfileRepository
        tokenStorage = component.sessionStoreProvider.get() as SessionStore
    }

    override fun f0(): Int = 2132017169

    override fun H(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_manage_profile, container, false)

    override fun S(view: View, savedInstanceState: Bundle?) {
        t0?.window?.setLayout(-1, -1)
        val args = arguments
        val profileId = if (args != null && args.containsKey("profile_id")) args.getInt("profile_id") else null
        if (args != null && args.containsKey("profile_min_age")) minAge = args.getInt("profile_min_age")
        if (args != null && args.containsKey("profile_max_age")) maxAge = args.getInt("profile_max_age")
        view.findViewById<TextView>(R.id.manage_profile_title)
            .setText(if (profileId == null) R.string.user_create_new_profile else R.string.menu_manage_profile)
        val name = view.findViewById<EditText>(R.id.manage_profile_name)
        name.setText(args?.getString("profile_name").orEmpty())
        name.setOnFocusChangeListener(FocusChangeListener(view, this, 1))
        nameInput = name
        ageLimitLabel = view.findViewById(R.id.manage_profile_age_label)
        val ages = view.findViewById<LinearLayout>(R.id.manage_profile_age_buttons)
        ageLimitLayout = ages
        // One button an age; the tag is the age, a click moves the nearer end of the range to it.
        val buttons = AGES.map { age ->
            Button(requireContext()).apply {
                text = age.toString()
                tag = age.toString()
                setOnKeyListener(EnterKeyListener(this@ManageProfileFragment))
                setOnFocusChangeListener(FocusChangeListener(this@ManageProfileFragment, view))
                ages.addView(this)
            }
        }
        buttons.forEach { button ->
            button.setOnClickListener {
                val age = (button.tag as String).toInt()
                val min = minAge ?: 0
                val max = maxAge ?: 18
                if (age - min <= max - age) minAge = age else maxAge = age
                updateAllButtons(buttons)
            }
        }
        val ageSwitch = view.findViewById<CheckBox>(R.id.manage_profile_age_switch)
        ageSwitch.text = getString(R.string.profile_age_limit, "")
        val limited = minAge != null || maxAge != null
        ageLimitLayout?.visibility = if (limited) View.VISIBLE else View.GONE
        ageLimitLabel?.visibility = if (limited) View.VISIBLE else View.GONE
        ageSwitch.isChecked = limited
        ageSwitch.setOnCheckedChangeListener(CheckedChangeListener2(this, buttons))
        updateAllButtons(buttons)
        saveButton = view.findViewById<Button>(R.id.manage_profile_save).apply {
            setText(R.string.profiles_done)
            setOnClickListener(ButtonClickListener(this@ManageProfileFragment, profileId, 1))
        }
        deleteButton = view.findViewById<Button>(R.id.manage_profile_delete).apply {
            setText(R.string.delete)
            visibility = if (profileId == null) View.GONE else View.VISIBLE
            if (profileId != null) setOnClickListener(ButtonClickListener(this@ManageProfileFragment, profileId, 0))
        }
        name.requestFocus()
    }

    override fun I() {
        scope.cancel()
    }

    fun setLoading(loading: Boolean) {
        saveButton?.isEnabled = !loading
        deleteButton?.isEnabled = !loading
    }

    /** Marks the age buttons inside the range and writes the range in the label. */
    fun updateAllButtons(buttons: List<*>) {
        buttons.forEach { button ->
            val view = button as View
            applyRangeBackground(view, (view.tag as String).toInt(), view.hasFocus())
        }
        (ageLimitLabel as? TextView)?.text = getString(R.string.profile_age_limit, "${minAge ?: 0}-${maxAge ?: 18}")
    }

    fun applyRangeBackground(view: View, age: Int, focused: Boolean) {
        val min = minAge
        val max = maxAge
        view.isSelected = min != null && max != null && age in min..max
        view.isActivated = focused
    }

    /** Tells the opener that a profile was saved; it reloads its list. */
    fun notifyProfileSaved(profile: Profile) {
        parentFragmentManager.setFragmentResult("manage_profile_result", bundleOf("profile_id" to profile.id))
    }

    /** A request ended with success: the dialog has done its work. */
    fun updateUi(isCreating: Boolean = false, isDeleting: Boolean = false, forceTimerReset: Boolean = false) {
        dismiss()
    }

    companion object {
        private val AGES = listOf(0, 6, 12, 16, 18)

        @JvmStatic
        fun animateButtonPress(view: View) {
            view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(70L).withEndAction(ViewAnimationRunnable(view, 0)).start()
        }

        /** Brings the focused view into sight in the dialog's scrolling container. */
        @JvmStatic
        fun postToView(container: View, fragment: ManageProfileFragment, focused: View) {
            container.post { focused.requestRectangleOnScreen(Rect(0, 0, focused.width, focused.height)) }
        }
    }
}
