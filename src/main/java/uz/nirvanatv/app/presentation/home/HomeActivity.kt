/*
 * Runs the TV home screen. It gets the auth and movie repositories from the Hilt activity
 * component and shows an animated splash. It then either launches sign-in or checks connectivity
 * and starts the sections load. The content, error and update layouts are switched by
 * populateTabs, showRetryState, showUpdatePrompt and showContent, and the first three each end the
 * splash through animateOutSplash, which runs its exit only once. populateTabs rebuilds a fixed
 * row of pill buttons, selectTab keeps selectedIndex and the fragment in the container in step
 * with the focused pill, and dispatchKeyEvent moves D-pad focus between that row and the current
 * fragment.
 */
package uz.nirvanatv.app.presentation.home

import update.AppUpdateManager
import app.movies.loader.MovieListFragment
import app.movies.loader.CinemaFilterFragment
import app.media.ui.MediaHelper
import app.home.HomeFragment
import app.home.sectionsLoader
import app.home.ItemBridge
import dagger.hilt.internal.GeneratedComponentManager
import app.search.SearchFragment
import app.account.ui.AccountFragment
import app.profile.AccountMenuFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import u6.HomeBinding
import app.profile2.MovieRepository
import app.auth.AuthRepository
import app.graph.ActivityComponentBuilder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import kotlinx.coroutines.launch
import kotlin.jvm.Volatile
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Section
import uz.nirvanatv.app.domain.model.SectionsMeta

class HomeActivity : FragmentActivity(), GeneratedComponentManager<Any> {

    /**
     * Written once under lock and read without it in componentManager; volatile lets the unlocked
     * read see a fully published manager.
     */
    @Volatile
    var component: ActivityComponentManager? = null
    val lock = Any()
    /**
     * Guards the listener so the repositories are set only on the first context availability.
     */
    var injected = false

    init {
        // The listener fires during the superclass onCreate, which setupAds runs before anything
        // else in onCreate, so authRepository is set by the time onCreate reads isLoggedIn.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // Casts the generated component to ActivityComponentBuilder to reach
                // appComponentImpl; a component of another type throws ClassCastException here.
                val components = (generatedComponent() as ActivityComponentBuilder).appComponentImpl
                authRepository = components.authRepositoryProvider.get() as AuthRepository
                screenRouter = components.movieRepositoryProvider.get() as MovieRepository
            }
        }
    }

    lateinit var authRepository: AuthRepository
    lateinit var screenRouter: MovieRepository
    /**
     * Assigned only after the task-root check in onCreate, so onDestroy checks isInitialized
     * before using it.
     */
    lateinit var backgroundHelper: MediaHelper

    /**
     * Index of the active pill among binding.tabBar's children; populateTabs leaves it unchanged,
     * so after a rebuild focus first lands on the same position.
     */
    var selectedIndex = 0

    var updateManager: AppUpdateManager? = null

    lateinit var binding: HomeBinding

    /**
     * Cleared by animateOutSplash; showContent reads it to keep the overlay visible while the
     * splash is still up.
     */
    var splashShowing = true
    var timestamp     = 0L
    var pendingTitle: String? = null
    var sections: List<Section> = emptyList()
    /**
     * Main-looper handler for the delayed splash intro; animateOutSplash and onDestroy both clear
     * every pending callback on it.
     */
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the result API requires. Any result but RESULT_OK, including the user backing out, closes
     * the home screen.
     */
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            showContent()
        } else {
            finish()
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Creates the component manager once, guarded by the lock
    fun componentManager(): ActivityComponentManager {
        // The outer null test skips the lock on later calls; the inner one stops a thread that
        // waited on the lock from making a second manager.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ActivityComponentManager(this as Activity)
                }
            }
        }
        return component!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupAds runs FragmentActivity.onCreate, which must come before setContentView and which
        // dispatches the context-available listener that injects the repositories.
        setupAds(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An instance that is not the task's root closes at once, before the update manager or
        // background helper exist; onResume and onDestroy handle both being unset.
        if (!isTaskRoot) { finish(); return }

        // The update manager's callback and the later button both rebuild tabs from the current
        // sections field, which starts empty.
        updateManager = AppUpdateManager(
            activity = this,
            onResult = { populateTabs(sections) },
        )

        backgroundHelper = MediaHelper(this)
        val splash = binding.splashLogo
        // The logo starts small and transparent; after 200 ms it grows to 1.08 and fades in over
        // 550 ms, unless animateOutSplash clears the post first.
        splash.apply { alpha = 0f; scaleX = 0.82f; scaleY = 0.82f }
        mainHandler.postDelayed({
            splash.animate().alpha(1f).scaleX(1.08f).scaleY(1.08f)
                .setDuration(550).setInterpolator(DecelerateInterpolator()).start()
        }, 200)

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, ItemBridge(this))

        binding.retryButton.setOnClickListener { showContent() }
        binding.loginButton.setOnClickListener { loginLauncher.launch(loginIntent()) }
        binding.updateButton.setOnClickListener { updateManager?.startUpdate() }
        binding.updateLaterButton.setOnClickListener { populateTabs(sections) }

        // Signed-out users go straight to sign-in; the launcher's result then calls showContent or
        // finishes.
        if (!authRepository.isLoggedIn) {
            loginLauncher.launch(loginIntent())
        } else {
            showContent()
        }
    }

    // LoginActivity is named by class name, so this screen builds while the sign-in screens are out.
    fun loginIntent() = Intent().setClassName(this, "uz.nirvanatv.app.presentation.auth.LoginActivity")

    /**
     * The update manager is null here when onCreate returned early.
     */
    override fun onResume() { super.onResume(); updateManager?.onResume() }

    override fun onDestroy() {
        // Drops a pending splash intro so it cannot run on a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        updateManager?.release()
        // releaseAds runs FragmentActivity.onDestroy, after the handler and update manager are
        // released and before the background helper is reset.
        releaseAds()
        if (this::backgroundHelper.isInitialized) {
            backgroundHelper.reset()
        }
    }

    // ── Tab management ────────────────────────────────────────────────────

    fun addTab(title: String) {
        // Inflated with attachToRoot false so the pill gets the tab bar's layout params and is
        // added explicitly below; the cast fails if the layout's root is not a Button.
        val button = LayoutInflater.from(this).inflate(
            R.layout.item_category_pill, binding.tabBar, false
        ) as android.widget.Button

        button.text = title
        button.setOnClickListener { selectTab(it as android.widget.Button) }
        // Focus alone selects a tab, so moving the D-pad along the bar switches fragments without
        // a click.
        button.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) selectTab(v as android.widget.Button)
        }
        binding.tabBar.addView(button)
    }

    fun selectTab(button: android.widget.Button) {
        // indexOfChild returns -1 for a button that is no longer in the bar.
        val newIndex = binding.tabBar.indexOfChild(button)
        // Re-selecting the current tab while a fragment is shown only refocuses the tab, so
        // repeated focus events do not replace the fragment again. If the container is empty, the
        // same index still builds a fragment.
        if (newIndex == selectedIndex && supportFragmentManager.findFragmentById(R.id.fragment_container) != null) {
            button.post { if (binding.tabBar.indexOfChild(button) == selectedIndex) button.requestFocus() }
            return
        }

        // Deactivate previous tab
        (binding.tabBar.getChildAt(selectedIndex) as? android.widget.Button)
            ?.let { btn -> btn.setTextColor(getColor(R.color.tab_text_inactive)) }

        // Activate selected tab
        if (newIndex != -1) {
            // A detached button leaves selectedIndex unchanged but still gets the active colour
            // and its fragment.
            selectedIndex = newIndex
        }
        button.setTextColor(getColor(R.color.tab_text_active))

        val tabTitle = button.text

        // Route to correct fragment based on tab title
        val fragment: Fragment? = when {
            // Tabs are matched by their shown text against string resources, so a title not listed
            // here yields null and the container is left as it is.
            tabTitle == getString(R.string.nav_home) -> HomeFragment()
            tabTitle == getString(R.string.nav_tv) -> CinemaFilterFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_initial_category_id", null)
                }
            }
            tabTitle == getString(R.string.nav_search) -> SearchFragment()
            tabTitle == getString(R.string.nav_profile) -> AccountFragment()
            tabTitle == getString(R.string.nav_settings) -> AccountMenuFragment()
            else -> null
        }

        // No transaction is started on a finishing or destroyed activity.
        if (fragment != null && !isFinishing && !isDestroyed) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, fragment)
                // After state is saved, commit would throw IllegalStateException, so the replace
                // is allowed to be lost instead.
                if (supportFragmentManager.isStateSaved) commitAllowingStateLoss() else commit()
            }
        }
        
        // Keep focus on the selected tab button; a tab no longer selected when the post runs keeps
        // its hands off focus, or two tabs selected in a row would take it from each other forever.
        button.post { if (binding.tabBar.indexOfChild(button) == selectedIndex) button.requestFocus() }
    }

    /**
     * Shows content and hides the error and update layouts, then clears the bar and re-adds the
     * five pills in a fixed order: Home, TV, Search, Profile, Settings.
     */
    fun populateTabs(sections: List<Section>) {
        binding.contentLayout.setVisibility(View.VISIBLE)
        binding.headerLogo.setVisibility(View.GONE)
        binding.errorLayout.setVisibility(View.INVISIBLE)
        binding.updateLayout.setVisibility(View.GONE)
        animateOutSplash()
        binding.tabBar.removeAllViews()

        val typeSet = sections.map { it.type }.toSet()
        addTab(getString(R.string.nav_home))
        addTab(getString(R.string.nav_tv))
        addTab(getString(R.string.nav_search))
        typeSet.contains("radio")
        addTab(getString(R.string.nav_profile))
        addTab(getString(R.string.nav_settings))

        // Forward focus on the tab bar to the selected tab
        binding.tabBar.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                (view as? android.widget.LinearLayout)
                    ?.getChildAt(selectedIndex)?.requestFocus()
            }
        }

        // selectedIndex keeps its value across rebuilds, so this focuses the pill at the old
        // position; the bound check keeps an index past the end from being used.
        if (binding.tabBar.childCount > selectedIndex) {
            binding.tabBar.getChildAt(selectedIndex)?.requestFocus()
        }

        // Apply settings-default section if specified
        val settingsPrefs = getSharedPreferences("nirvana_settings", MODE_PRIVATE)
        // An unset preference reads as 0, which selects Home below.
        val defaultSectionId = settingsPrefs.getInt("default_section_id", 0)
        
        // Example: a stored 1 picks the TV title, a 4 picks the extra-section title, and 0 or any
        // other value picks Home.
        val targetTitle = when (defaultSectionId) {
            1 -> getString(R.string.nav_tv)
            4 -> getString(R.string.nav_extra_section)
            else -> getString(R.string.nav_home)
        }
        
        // indexOfTab compares pill text, so the target opens only if it matches a title added
        // above.
        val targetIndex = indexOfTab(targetTitle)
        
        if (targetIndex != -1) {
            // Because of selectTab's early return, when this index is already selected and a
            // fragment is shown, the existing fragment is kept.
            selectTabAt(targetIndex)
        } else {
            // Fallback to Home if the preferred section is missing and update prefs
            if (defaultSectionId != 0) {
                // A stored section that has no pill is reset to 0, so later launches go straight
                // to Home.
                getSharedPreferences("nirvana_settings", MODE_PRIVATE).edit().putInt("default_section_id", 0).apply()
            }
            // Falls back to the first pill if even Home is missing.
            val homeIndex = indexOfTab(getString(R.string.nav_home)).let { if (it != -1) it else 0 }
            selectTabAt(homeIndex)
        }
    }

    /**
     * Reached when showContent finds no internet; the retry button calls showContent again.
     */
    fun showRetryState() {
        binding.errorLayout.setVisibility(View.VISIBLE)
        binding.contentLayout.setVisibility(View.INVISIBLE)
        binding.headerLogo.setVisibility(View.VISIBLE)
        binding.updateLayout.setVisibility(View.GONE)
        animateOutSplash()
        // The retry button is made focusable, takes focus and pulses, so a D-pad user lands on it.
        binding.retryButton.apply { isFocusable = true; isFocusableInTouchMode = true; requestFocus()
            startAnimation(AnimationUtils.loadAnimation(this@HomeActivity, R.anim.btn_focus_pulse))
        }
    }

    fun showUpdatePrompt(meta: SectionsMeta, mandatory: Boolean) {
        animateOutSplash()
        binding.contentLayout.setVisibility(View.INVISIBLE)
        binding.headerLogo.setVisibility(View.VISIBLE)
        binding.errorLayout.setVisibility(View.INVISIBLE)
        binding.updateLayout.setVisibility(View.VISIBLE)
        // The version name falls back to "..." when meta has none.
        binding.updateMessage.text = getString(if (mandatory) R.string.update_mandatory_message else R.string.update_optional_message, meta.androidTvLastVersionName ?: "...")
        // A mandatory update hides the later button, leaving the update button as the only action
        // on this layout.
        binding.updateLaterButton.setVisibility(if (mandatory) View.GONE else View.VISIBLE)
        binding.updateButton.requestFocus()
    }

    // ── Utilities ────────────────────────────────────────────────────

    override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean {
        // Only key-down events are inspected; all others go straight to the default dispatch.
        if (event.action == android.view.KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                android.view.KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up is handled here only while focus is inside the fragment container.
                    if (binding.fragmentContainer.hasFocus()) {
                        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                        // Leanback browse and rows fragments report their selected row; any other
                        // fragment gives -1, so the generic top-row check further down does not
                        // fire for it.
                        val sideIndex = when (fragment) {
                            is BrowseSupportFragment -> fragment.selectedPosition
                            is RowsSupportFragment -> fragment.selectedPosition
                            else -> -1
                        }

                        // From the cinema tab's header controls back to the tab bar
                        if (fragment is CinemaFilterFragment) {
                            val filterFragment = fragment
                            val viewInFilter = filterFragment.view?.findFocus()
                            // From the filter button or the category tabs, up goes to the active
                            // pill in the bar.
                            if (viewInFilter != null && (viewInFilter === filterFragment.filterButton || filterFragment.tabLayout.hasFocus())) {
                                binding.tabBar.getChildAt(selectedIndex)?.requestFocus()
                                return true
                            }
                            // From the top row of the resumed grid to the header
                            if (filterFragment.viewPager.hasFocus() || filterFragment.viewPager.findFocus() != null) {
                                // The visible grid is taken to be the first resumed
                                // MovieListFragment among the filter's children; if none is
                                // resumed, up lands on the filter's selected tab.
                                val allMovieFragments = filterFragment.childFragmentManager.fragments.filterIsInstance<MovieListFragment>()
                                val firstMoviePanelFragment = allMovieFragments.firstOrNull { it.isResumed }
                                if (firstMoviePanelFragment == null) {
                                    filterFragment.focusSelectedTab()
                                    return true
                                }


                                val filterBinding = firstMoviePanelFragment.gridPresenter
                                // The column count comes from the grid presenter, or else is
                                // estimated from screen width at 180 dp per item. Example: 1920 px
                                // at density 2 is 960 dp, and floor(960 / 180) gives 5 columns;
                                // the result is at least 1.
                                val columns = if (filterBinding != null) {
                                    filterBinding.numberOfColumns
                                } else {
                                    val metrics = firstMoviePanelFragment.resources.displayMetrics
                                    val dp = metrics.widthPixels / metrics.density
                                    val itemW = 180f
                                    kotlin.math.floor(dp / itemW).toInt().coerceAtLeast(1)
                                }
                                // Positions 0 to columns - 1 form the top row, so up from there
                                // moves to the filter tab instead of being left to default focus
                                // search.
                                if (firstMoviePanelFragment.focusedPosition < columns) {
                                    filterFragment.focusSelectedTab()
                                    return true
                                }
                            }
                        }

                        // From AccountFragment (Profile/Settings)
                        if (fragment is AccountFragment) {
                            val accountFragment = fragment
                            // Always forward to root nav button if focus is in Tab area
                            if (accountFragment.tabLayout.hasFocus() || accountFragment.tabLayout.findFocus() != null) {
                                binding.tabBar.getChildAt(selectedIndex)?.requestFocus()
                                return true
                            }

                            // If not in tabs, but at top of nested list
                            val tabIndex = accountFragment.viewPager.currentItem
                            // Pager page 0 is tabsFragment and page 1 is historyFragment; any
                            // other page gives no list and -1, so up is left to default handling.
                            val active = when(tabIndex) {
                                 0 -> accountFragment.tabsFragment
                                 1 -> accountFragment.historyFragment
                                 else -> null
                            }
                            val listFocusedIndex = active?.selectedPosition ?: -1
                             // Only up from the first item of the active list moves to the account
                             // tabs.
                             if (listFocusedIndex == 0) {
                                 accountFragment.focusSelectedTab()
                                 return true
                             }
                        }

                        // Standard logic for other fragments (Home)
                        if (sideIndex == 0) {
                            // A sideIndex of 0 means focus is on the first row of a browse or rows
                            // fragment.
                            binding.tabBar.getChildAt(selectedIndex)?.requestFocus()
                            return true
                        }
                    }
                }
                android.view.KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Down from the tab bar is always consumed, even with no fragment, so focus
                    // cannot leave the bar for views outside the container.
                    if (binding.tabBar.hasFocus()) {
                        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                        // Account and cinema fragments put focus on their own selected tab; other
                        // fragments get focus on their root view.
                        if (fragment is AccountFragment) { fragment.focusSelectedTab(); return true }
                        if (fragment is CinemaFilterFragment) { fragment.focusSelectedTab(); return true }
                        if (fragment != null && fragment.view != null) {
                            fragment.view?.requestFocus(); return true
                        }
                        return true 
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Linear search over the bar's children, matching text exactly; returns -1 when nothing
     * matches, including when the bar is empty.
     */
    fun indexOfTab(title: String): Int {
        for (i in 0 until binding.tabBar.childCount) {
            val btn = binding.tabBar.getChildAt(i) as? android.widget.Button
            if (btn != null && btn.text.toString() == title) return i
        }
        return -1
    }

    /**
     * Out-of-range indexes, including -1, are ignored.
     */
    fun selectTabAt(index: Int) {
        if (index >= 0 && index < binding.tabBar.childCount) {
            // selectTab moves selectedIndex itself; set here first, it would take the tab for the
            // current one and keep the old fragment.
            (binding.tabBar.getChildAt(index) as? android.widget.Button)?.let {
                selectTab(it)
            }
        }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // A channel intent switches back to the Home tab
        if (intent.getIntExtra("channel_id", -1) != -1) {
            // A channel_id of -1 counts as absent; the switch is skipped when tabs have not been
            // built yet.
            if (binding.tabBar.childCount > 0) {
                val homeIndex = indexOfTab(getString(R.string.nav_home)).let { if (it != -1) it else 0 }
                selectTabAt(homeIndex)
            }
        }
    }
    fun animateOutSplash() {
        // Runs once; later calls from populateTabs, showRetryState or showUpdatePrompt return
        // here.
        if (!splashShowing) return
        splashShowing = false
        // Cancels the intro post if it is still pending, so the intro cannot start on a logo that
        // is already fading out.
        mainHandler.removeCallbacksAndMessages(null)
        val card = binding.splashLogo
        val overlay = binding.splashOverlay
        binding.splashGlow.animate().alpha(0f).setDuration(150).start()
        // The exit animations start from the logo's current scale and alpha, so an exit during the
        // intro continues from wherever the intro left it.
        val zoomX = android.animation.ObjectAnimator.ofFloat(card, View.SCALE_X, card.scaleX, 1.06f)
        val zoomY = android.animation.ObjectAnimator.ofFloat(card, View.SCALE_Y, card.scaleY, 1.06f)
        val fadeCard = android.animation.ObjectAnimator.ofFloat(card, View.ALPHA, card.alpha, 0f)
        val cardSet = android.animation.AnimatorSet().apply { playTogether(zoomX, zoomY, fadeCard); duration = 450 }
        val fadeOverlay = android.animation.ObjectAnimator.ofFloat(overlay, View.ALPHA, 1f, 0f).apply {
            duration = 300
        }
        android.animation.AnimatorSet().apply {
            // The logo zooms to 1.06 and fades over 450 ms, then the overlay fades over 300 ms,
            // 750 ms in total. The overlay is set to GONE only at the end, so it stops covering
            // the content.
            playSequentially(cardSet, fadeOverlay)
            addListener(object : android.animation.AnimatorListenerAdapter() { override fun onAnimationEnd(animation: android.animation.Animator) { overlay.visibility = View.GONE } })
            start()
        }
    }

    fun showContent() {
        binding.contentLayout.setVisibility(View.VISIBLE)
        binding.headerLogo.setVisibility(View.VISIBLE)
        binding.errorLayout.setVisibility(View.INVISIBLE)
        binding.updateLayout.setVisibility(View.GONE)
        // The overlay stays shown only while the splash has not yet been animated out.
        binding.splashOverlay.setVisibility(if (splashShowing) View.VISIBLE else View.GONE)
        binding.retryButton.clearAnimation()

        // A missing ConnectivityManager or no active network counts as offline; an active network
        // counts only if it has the internet capability.
        val isConnected = getSystemService(ConnectivityManager::class.java)?.let { cm ->
            val network = cm.activeNetwork ?: return@let false
            cm.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } ?: false

        if (!isConnected) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            showRetryState()
            return
        }

        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            sectionsLoader()
        }
    }

    // ── Component holder ──────────────────────────────────────────────
    
    fun setupAds(savedInstanceState: Bundle?) {
        // Called first thing in onCreate; it is the only place this activity runs
        // FragmentActivity.onCreate.
        super.onCreate(savedInstanceState)
    }

    fun releaseAds() {
        // Called from onDestroy; it is the only call to FragmentActivity.onDestroy.
        super.onDestroy()
    }
}
