/*
 * Lists the user's profiles in a dialog-themed fragment and lets the user select or edit one after
 * a PIN check. onViewCreated launches loadUser and loadProfileList, and it reloads the list when a
 * manage-profile dialog reports a deletion. onPinConfirmed consumes pendingProfile: it opens
 * ManageProfileFragment in edit mode or runs handleProfileSelect. onStart resolves listener, and
 * onDestroy uses finishOnExit to decide whether the HomeFragment's pending playback is dropped.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthRepository
import app.home.HomeFragment
import app.profile2.ProfileRepository
import app.session.SessionStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Profile

class ProfileSelectionFragment : BaseSecureFragment(), PinEntryCallback {

    @Inject
    lateinit var profileRepository: ProfileRepository
    
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var tokenStorage: SessionStore

    /**
     * Main.immediate runs each launch inline until its first suspension, so both loads start at
     * once; onDestroy cancels the scope.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main.immediate)
    
    @JvmField
    var currentProfileId: Int? = null
    /**
     * Chooses, in onPinConfirmed, between opening the edit dialog and selecting the profile.
     */
    @JvmField
    var editMode = false
    /**
     * Profile awaiting PIN confirmation; onPinCleared and the end of onPinConfirmed both reset it,
     * so a repeated confirmation does nothing.
     */
    @JvmField
    var pendingProfile: Profile? = null
    /**
     * Set on each PIN confirmation, even when no profile is pending.
     */
    @JvmField
    var profileClicked = false

    override fun getThemeResId(): Int = R.style.ThemeOverlay_Nirvana_ProfileDialog

    override fun onPinCleared() {
        pendingProfile = null
    }
    var profilesView: RecyclerView? = null
    var confirmButton: Button? = null
    /**
     * Resolved in onStart; handleProfileSelect and onDestroy cast it to HomeFragment.
     */
    var listener: MarkerInterface? = null
    /**
     * When false at destroy time, the HomeFragment's pending playback is discarded.
     */
    var finishOnExit = false
    /**
     * Filled by loadUser with the stored pincode once the current user loads.
     */
    @JvmField
    var accessToken: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_profile_selection, container, false)
    }

    override fun onDestroy() {
        // Closing without a selection discards playback that was waiting on a profile choice.
        if (!finishOnExit) {
            (listener as HomeFragment?)?.pendingPlayProgress = null
        }
        super.onDestroy()
        scope.cancel()
    }

    override fun onStart() {
        super.onStart()
        // The parent fragment takes precedence over the activity; the result is null when neither
        // implements MarkerInterface.
        listener = when {
            parentFragment is MarkerInterface -> parentFragment as MarkerInterface
            activity is MarkerInterface -> activity as MarkerInterface
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        // The -1 default, 0 and any negative id all become null.
        currentProfileId = args?.getInt("current_profile_id", -1)
            ?.takeIf { it > 0 }
            
        val showDontShowAgain = args?.getBoolean("show_again", false) ?: false
        
        profilesView = view.findViewById(R.id.profilesView)
        confirmButton = view.findViewById(R.id.btnConfirm)

        view.findViewById<CheckBox>(R.id.checkboxDontShow).apply {
            visibility = if (showDontShowAgain) View.VISIBLE else View.GONE
            setOnCheckedChangeListener { _, _ -> }
        }
        confirmButton?.setOnClickListener { dismiss() }

        // Bound to viewLifecycleOwner, so it is removed with the view; only the action "deleted"
        // triggers a reload.
        parentFragmentManager.setFragmentResultListener("manage_profile_result", viewLifecycleOwner) { _, bundle ->
             val action = bundle.getString("action")
             if (action == "deleted") {
                 scope.launch { loadProfileList(this@ProfileSelectionFragment) }
             }
        }

        scope.launch { loadUser(this@ProfileSelectionFragment) }
        scope.launch { loadProfileList(this@ProfileSelectionFragment) }

        // Открыть диалог создания профиля, если передан флаг
        if (args?.getBoolean("open_profile_creation", false) == true) {
            ManageProfileFragment().show(parentFragmentManager, "create_profile")
        }
    }

    override fun onPinConfirmed(screenType: ScreenType) {
        profileClicked = true
        val profile = pendingProfile ?: return
        if (editMode) {
            ManageProfileFragment().apply {
                arguments = Bundle().apply {
                    putInt("profile_id", profile.id)
                    putString("profile_name", profile.name)
                    // Each age key is written only when that bound is non-null.
                    profile.minAge?.toInt()?.let { putInt("profile_min_age", it) }
                    profile.maxAge?.toInt()?.let { putInt("profile_max_age", it) }
                }
            }.show(parentFragmentManager, "edit_profile")
        } else {
            scope.launch {
                handleProfileSelect(this@ProfileSelectionFragment, profile)
            }
        }
        // Runs in both branches; handleProfileSelect has already captured the profile, so clearing
        // it does not affect the selection.
        pendingProfile = null
    }

    companion object {
        /** The profile cards' background colours, one a card in turn (ContentAdapter). */
        @JvmField
        val CARD_COLORS = listOf(R.color.purple, R.color.blue_dark, R.color.red_400, R.color.purple_dark, R.color.grey_700)
        val avatarIcons = listOf(
            R.drawable.ic_person_3_bg_circle, R.drawable.ic_person_12_bg_circle,
            R.drawable.ic_person_13_bg_circle, R.drawable.ic_person_14_bg_circle,
            R.drawable.ic_person_15_bg_circle, R.drawable.ic_person_16_bg_circle,
            R.drawable.ic_person_17_bg_circle, R.drawable.ic_person_18_bg_circle,
            R.drawable.ic_person_19_bg_circle, R.drawable.ic_person_bg_circle,
            R.drawable.ic_person_2_bg_circle, R.drawable.ic_person_4_bg_circle,
            R.drawable.ic_person_5_bg_circle, R.drawable.ic_person_9_bg_circle,
            R.drawable.ic_person_10_bg_circle, R.drawable.ic_person_8_bg_circle
        )
    }
}
