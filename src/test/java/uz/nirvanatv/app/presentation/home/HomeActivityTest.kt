/*
 * Robolectric tests of HomeActivity, started the way the launcher starts it, against the stub
 * server from DetailsTestBase on a small portrait screen. Each test begins signed out and online,
 * then signs in as it needs. It starts the activity through start() and waits for tabs, rows or
 * cards, since loading finishes later than the call that begins it. Assertions read the binding's
 * views, the HomeFragment's row adapter, laid-out card views, the stub's recorded requests and the
 * started intents. Tests that change stub state (version metadata, play progress, a movie's age)
 * put it back in finally blocks, so later tests see the seed.
 */
package uz.nirvanatv.app.presentation.home

import android.app.Activity
import app.detail.DetailsTestBase
import android.content.Intent
import android.view.KeyEvent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.BannerItem
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.domain.model.PlayProgress
import uz.nirvanatv.app.domain.model.Trailer
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ShadowOverlayContainer
import app.profile.AccountMenuFragment
import app.profile2.MovieRepository
import uz.nirvanatv.app.presentation.profile.LanguageChooserActivity

/** HomeActivity as the launcher starts it, against the stub server (on Robolectric's default screen, where the banner shows two slides). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h470dp-port")
class HomeActivityTest : DetailsTestBase() {

    /** Signed out, with a network that reaches the internet. */
    @Before
    fun signedOutAndOnline() {
        signOut()
        networkOnline()
    }

    /**
     * Adds each controller to the controllers list kept by the base class.
     */
    private fun start(): ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java).setup().also { controllers += it }

    @Test
    fun signedOutStartOpensLoginForAResultAndAnyOtherResultThanOkCloses() {
        val activity = start().get()
        // While signed out, the activity starts LoginActivity for a result right away.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals("uz.nirvanatv.app.presentation.auth.LoginActivity", login.intent.component!!.className)
        // Any result other than OK closes home.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sectionsLoadedShowTheTabsWithHomeSelected() {
        signIn()
        val activity = start().get()
        // waitFor returns the block's non-null value, here the tab bar once it has children.
        val tabs = waitFor("tabs") { activity.binding.tabBar.takeIf { it.childCount > 0 } }
        val titles = (0 until tabs.childCount).map { (tabs.getChildAt(it) as android.widget.Button).text.toString() }
        val names = listOf(R.string.nav_home, R.string.nav_tv, R.string.nav_search, R.string.nav_profile, R.string.nav_settings)
        assertEquals(names.map { activity.getString(it) }, titles)
        // The tabs come from GET /api/v1/sections.
        assertTrue(stub.requests().any { it.method() == "GET" && it.path() == "/api/v1/sections" })
        waitFor("home rows") { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? app.home.HomeFragment }
    }

    @Test
    fun withoutANetworkTheMessageAndRetryShow() {
        signIn()
        // With no active network info the app sees no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The count is taken before start, and start must not add to it.
        val sectionCalls = stub.requests().count { it.path() == "/api/v1/sections" }
        val activity = start().get()
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.binding.errorLayout.visibility)
        // Offline, the sections are never requested.
        assertEquals(sectionCalls, stub.requests().count { it.path() == "/api/v1/sections" })
    }

    /**
     * Every item of the home adapter is a ListRow.
     */
    private fun rowsOf(home: app.home.HomeFragment) = (0 until home.adapter.size()).map { home.adapter.get(it) as ListRow }

    /**
     * Gives the title of each item by its type; it is null for other types and for progress or
     * trailer items without a movie, which the rows wait treats as not loaded yet.
     */
    private fun titles(row: ListRow) = (0 until row.adapter.size()).map { i ->
        when (val item = row.adapter.get(i)) {
            is Movie -> item.title
            is PlayProgress -> item.movie?.title
            is Trailer -> item.movie?.title
            is BannerItem -> item.title
            else -> null
        }
    }

    private fun homeOf(activity: HomeActivity) =
        waitFor("home") { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? app.home.HomeFragment }

    @Test
    fun homeRowsShowTheServersTitlesAndEmptyRowsAreHidden() {
        signIn()
        val activity = start().get()
        val home = homeOf(activity)
        val fixed = listOf(R.string.movie_row_friends_watching, R.string.movie_row_trailers, R.string.movie_row_now_watching,
            R.string.movie_row_featured, R.string.movie_row_most_commented, R.string.movie_row_most_rated, R.string.movie_row_in_cinema)
        // The user has no view history, so the continue-watching row is left out.
        val headers = listOf(null) + fixed.map { activity.getString(it) } + listOf("Лучшее", "Для всей семьи")
        // Waits until the headers match and no row is empty or holds an item without a title,
        // which rules out rows still loading.
        val rows = waitFor("rows") { rowsOf(home).takeIf { r -> r.map { it.headerItem?.name } == headers && r.none { titles(it).isEmpty() || titles(it).contains(null) } } }
        assertEquals(listOf("Долгая дорога", "Премиум"), titles(rows[0]))
        assertEquals(listOf("Тихая гавань"), titles(rows[4]))
        // Row 8 is the first server section, with its three titles.
        assertEquals(listOf("Долгая дорога", "Тихая гавань", "Огни квартала"), titles(rows[8]))
        // The banner row is on screen with its slide titles.
        assertTrue(home.requireView().texts().containsAll(listOf("Долгая дорога", "Премиум")))
    }

    /** Runs [block] with the server announcing other app versions, then puts the seed's back. */
    private fun withVersions(min: Int, last: Int, block: () -> Unit) {
        // app_meta is changed in place in the live state after a deep copy of it has been kept.
        val meta = stub.state().getAsJsonObject("app_meta")
        val seed = meta.deepCopy()
        meta.addProperty("androidtv_min_version", min)
        meta.addProperty("androidtv_last_version", last)
        meta.addProperty("androidtv_last_version_name", "9.9.9")
        try {
            block()
        } finally {
            // Putting the copy back restores the seed even when the block fails.
            stub.state().add("app_meta", seed)
        }
    }

    /**
     * The minimum is above the installed version, so the update is mandatory: no later button, and
     * no tabs are built.
     */
    @Test
    fun anAppOlderThanTheMinimumVersionGetsOnlyTheMandatoryUpdatePrompt() = withVersions(min = 90000, last = 90000) {
        signIn()
        val activity = start().get()
        val binding = activity.binding
        waitFor("update prompt") { binding.updateLayout.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(activity.getString(R.string.update_mandatory_message, "9.9.9"), binding.updateMessage.text.toString())
        assertEquals(View.GONE, binding.updateLaterButton.visibility)
        assertEquals(0, binding.tabBar.childCount)
    }

    /**
     * The installed version meets the minimum but is behind the last one, so the prompt can be put
     * off.
     */
    @Test
    fun anOptionalUpdateCanBePutOffAndTheTabsShow() = withVersions(min = 50000, last = 90000) {
        signIn()
        val activity = start().get()
        val binding = activity.binding
        waitFor("update prompt") { binding.updateLayout.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(activity.getString(R.string.update_optional_message, "9.9.9"), binding.updateMessage.text.toString())
        binding.updateLaterButton.performClick()
        waitFor("tabs") { binding.tabBar.takeIf { it.childCount == 5 } }
        assertEquals(View.GONE, binding.updateLayout.visibility)
        // After putting the update off, home loads as usual.
        homeOf(activity)
    }

    @Test
    fun anUpdateThatCannotStartShowsTheContentInstead() = withVersions(min = 90000, last = 90000) {
        // Points the apk address at a path on the stub's base URL.
        stub.state().getAsJsonObject("app_meta").addProperty("androidtv_apk", stub.baseUrl() + "/app.apk")
        signIn()
        val binding = start().get().binding
        waitFor("update prompt") { binding.updateLayout.takeIf { it.visibility == View.VISIBLE } }
        // Not an https address: no download starts.
        binding.updateButton.performClick()
        waitFor("tabs") { binding.tabBar.takeIf { it.childCount == 5 } }
        assertEquals(View.GONE, binding.updateLayout.visibility)
        // The sections are loaded exactly once, and only after the prompt gives way.
        assertEquals(1, stub.requests().count { it.path() == "/api/v1/sections" })
    }

    private fun shown(activity: HomeActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun tabsFollowTheDefaultSectionClicksAndAChannelIntent() {
        signIn()
        // A stored default_section_id of 1 makes the tv tab, index 1, open first.
        RuntimeEnvironment.getApplication().getSharedPreferences("nirvana_settings", 0).edit().putInt("default_section_id", 1).commit()
        val controller = start()
        val activity = controller.get()
        waitFor("tv tab") { shown(activity) as? app.movies.loader.CinemaFilterFragment }
        assertEquals(1, activity.selectedIndex)

        activity.binding.tabBar.getChildAt(2).performClick()
        waitFor("search tab") { shown(activity) as? app.search.SearchFragment }

        // An intent with channel_id brings back the home tab.
        controller.newIntent(Intent().putExtra("channel_id", 7))
        val home = homeOf(activity)
        assertEquals(0, activity.selectedIndex)

        // D-pad: down from the tab bar into the rows, up from the first row back to the tab.
        waitFor("home view") { home.view }
        val tab = activity.binding.tabBar.getChildAt(0)
        tab.requestFocus()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        shadowOf(Looper.getMainLooper()).idle()
        // Focus moved into the container that holds the rows.
        assertTrue(activity.binding.fragmentContainer.hasFocus())
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tab.hasFocus())
    }

    /** The card views of a row as the rows fragment lays them out. */
    private fun cards(home: app.home.HomeFragment, row: Int): List<View> {
        // Each child of the row's grid is wrapped in a ShadowOverlayContainer, so the card is its
        // wrappedView.
        val holder = home.rowsSupportFragment!!.getRowViewHolder(row) as ListRowPresenter.ViewHolder
        return (0 until holder.gridView.childCount).map { (holder.gridView.getChildAt(it) as ShadowOverlayContainer).wrappedView }
    }

    /** The row's first card once it shows its progress, not one of the placeholders shown before the load. */
    private fun boundCard(home: app.home.HomeFragment) = home.rowsSupportFragment?.getRowViewHolder(1)
        ?.let { cards(home, 1).firstOrNull()?.takeIf { !(it as ImageCardView).titleText.isNullOrEmpty() } }

    @Test
    fun cardClicksOpenDetailsAndThePlayer() {
        signIn()
        // Posts progress for movie 101, file 1011 at 300, so continue watching gets one entry.
        runBlocking { (graph.movieRepositoryProvider.get() as MovieRepository).postFilePlayed(101, 1011, 300) }
        try {
            val controller = start()
            val activity = controller.get()
            val home = homeOf(activity)
            val continueWatching = activity.getString(R.string.movie_row_continue_watching)
            // Row 1 turns into continue watching, holding only the movie with progress.
            waitFor("continue watching") { rowsOf(home).takeIf { r -> r.getOrNull(1)?.headerItem?.name == continueWatching && titles(r[1]) == listOf("Тихая гавань") } }
            waitFor("banner cards") { home.rowsSupportFragment?.getRowViewHolder(0)?.let { cards(home, 0).takeIf { it.isNotEmpty() } } }
            // The first banner card opens the details of movie 102.
            cards(home, 0)[0].performClick()
            val detail = shadowOf(activity).nextStartedActivity
            assertEquals("uz.nirvanatv.app.presentation.detail.DetailActivity", detail.component!!.className)
            assertEquals(102, detail.getIntExtra("movie_id", -1))

            // Moving down to the continue-watching row brings its cards on screen.
            home.setSelectedPosition(1, false)
            // The progress card starts the player with the movie, the file and the start position
            // from the posted progress.
            waitFor("progress cards") { boundCard(home) }.performClick()
            val player = shadowOf(activity).nextStartedActivity
            assertEquals("uz.nirvanatv.app.presentation.player.PlayerActivity", player.component!!.className)
            assertEquals(101, player.getIntExtra("movie_id", -1))
            assertEquals(1011, player.getIntExtra("file_id", -1))
            assertEquals(300, player.getIntExtra("start_from", -1))
            // Back from the player, the continue-watching row asks for its first page again. A resume
            // while the row loads another page is dropped, so the screen resumes until it asks.
            val firstPageLoads = { stub.requests().count { it.path() == "/api/v1/files/view-history" && it.param("page") == "1" } }
            // The count is taken before returning, so only new first-page requests count.
            val loadsBefore = firstPageLoads()
            // Each round pauses and resumes again until a new first-page request shows up.
            waitFor("progress reloaded") { controller.pause().resume(); (firstPageLoads() > loadsBefore).takeIf { it } }

            // Clicking the first collection from the repository opens CollectionsActivity.
            val collection = runBlocking { (graph.movieRepositoryProvider.get() as MovieRepository).getCollections(1, 20) }.getOrThrow()[0]
            home.onItemViewClickedListener.onItemClicked(null, collection, null, null)
            assertEquals("uz.nirvanatv.app.presentation.collections.CollectionsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            // Clears user 1's progress so later tests start without it.
            forgetProgress()
        }
    }

    /** Signs in with one movie half watched, starts the app and brings that progress card on screen. */
    private fun progressCard(): Pair<HomeActivity, View> {
        signIn()
        runBlocking { (graph.movieRepositoryProvider.get() as MovieRepository).postFilePlayed(101, 1011, 300) }
        val activity = start().get()
        val home = homeOf(activity)
        val continueWatching = activity.getString(R.string.movie_row_continue_watching)
        // Any non-empty row 1 is enough here.
        waitFor("continue watching") { rowsOf(home).takeIf { r -> r.getOrNull(1)?.headerItem?.name == continueWatching && titles(r[1]).isNotEmpty() } }
        home.setSelectedPosition(1, false)
        val card = waitFor("progress cards") { boundCard(home) }
        return activity to card
    }

    /**
     * Removes the progress entries whose _user is 1 from the stub's state.
     */
    private fun forgetProgress() = stub.state().getAsJsonArray("progress").removeAll { it.asJsonObject.get("_user").asInt == 1 }

    @Test
    fun aLongPressOnAProgressCardOffersToPlayFromTheStart() {
        try {
            val (activity, card) = progressCard()
            card.performLongClick()
            val menu = waitFor("menu") { ShadowAlertDialog.getLatestAlertDialog() as? android.app.AlertDialog }
            // Menu item 1 plays from the start, so start_from is 0.
            shadowOf(menu).clickOnItem(1)
            shadowOf(Looper.getMainLooper()).idle()
            val player = shadowOf(activity).nextStartedActivity
            assertEquals("uz.nirvanatv.app.presentation.player.PlayerActivity", player.component!!.className)
            assertEquals(0, player.getIntExtra("start_from", -1))
        } finally {
            forgetProgress()
        }
    }

    @Test
    fun theLanguagePickedInTheGuestSettingsTabTakesEffectAtOnce() {
        // The default locale is saved and put back in finally, since the language pick changes it.
        val locale = java.util.Locale.getDefault()
        try {
            signIn()
            val guest = start().get()
            val tabs = waitFor("tabs") { guest.binding.tabBar.takeIf { it.childCount == 5 } }
            // Signing out once the tabs show makes the settings tab open as it does for a guest.
            signOut()
            tabs.getChildAt(4).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val label = guest.getString(R.string.menu_change_language)
            // Finds the button in the account menu whose text is the change-language label.
            waitFor("language entry") {
                (shown(guest) as? AccountMenuFragment)?.buttonContainer
                    ?.let { c -> (0 until c.childCount).map { c.getChildAt(it) as android.widget.Button }.firstOrNull { it.text == label } }
            }.performClick()
            // The chooser that the click started is built, and item 1 of its dialog is picked.
            Robolectric.buildActivity(LanguageChooserActivity::class.java, shadowOf(guest).nextStartedActivity).setup()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)

            // Counts the requests so far, so only those after the next sign-in are searched.
            val before = stub.requests().size
            val (_, card) = progressCard()
            assertEquals("Тихая гавань", (card as ImageCardView).titleText)
            // The next login carries Accept-Language ru, and the card title comes back in that
            // language.
            assertEquals("ru", stub.requests().drop(before).first { it.path() == "/api/v1/login" }.headers().getFirst("Accept-Language"))
        } finally {
            java.util.Locale.setDefault(locale)
            forgetProgress()
        }
    }

    @Test
    fun anAdultMovieAsksForTheAgeFirstAndATickedBoxTurnsTheQuestionOff() {
        // Movie 101 in the live state gets age 18, and is set back to 12 in finally.
        val movie = stub.state().getAsJsonArray("movies").map { it.asJsonObject }.first { it.get("id").asInt == 101 }
        movie.addProperty("age", 18)
        try {
            val (activity, card) = progressCard()
            // The seed user's adult profile, as picking it stores it: no age limit of its own.
            runBlocking { session.saveAgeRestriction(11, null, null) }
            card.performClick()
            // No activity starts before the age question is answered.
            assertEquals(null, shadowOf(activity).nextStartedActivity)
            val dialog = waitFor("age dialog") { ShadowAlertDialog.getLatestAlertDialog() as? android.app.AlertDialog }
            // Ticking the box and pressing button2 both confirms the age and turns later questions
            // off.
            dialog.findViewById<android.widget.CheckBox>(R.id.check_confirmation).isChecked = true
            dialog.findViewById<View>(R.id.button2).performClick()
            assertEquals("uz.nirvanatv.app.presentation.player.PlayerActivity", shadowOf(activity).nextStartedActivity.component!!.className)
            // The choice is stored locally as age_confirmation false and sent to /api/v1/user/data
            // as is_age_confirm 0.
            assertEquals(false, activity.getSharedPreferences("nirvana_settings", 0).getBoolean("age_confirmation", true))
            val saved = waitFor("user data") { stub.requests().lastOrNull { it.path() == "/api/v1/user/data" } }
            assertEquals("0", saved.param("is_age_confirm"))
        } finally {
            movie.addProperty("age", 12)
            forgetProgress()
        }
    }

    @Test
    fun aSelectedMovieBecomesTheScreenBackground() {
        signIn()
        val activity = start().get()
        val home = homeOf(activity)
        val nowWatching = activity.getString(R.string.movie_row_now_watching)
        // The index of the now-watching row once its first card carries the expected title.
        val row = waitFor("rows") { rowsOf(home).indexOfFirst { it.headerItem?.name == nowWatching && titles(it).firstOrNull() == "Долгая дорога" }.takeIf { it >= 0 } }
        home.setSelectedPosition(row, false)
        waitFor("row on screen") { home.rowsSupportFragment?.getRowViewHolder(row) }
        // The background follows one second after the selection settles.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        // The background image address of movie 102 at the stub.
        val url = stub.baseUrl() + "/img/bg102.png"
        assertEquals(url, activity.backgroundHelper.options)
        // The image is also fetched from the stub.
        waitFor("background image") { stub.requests().firstOrNull { it.path() == "/img/bg102.png" } }
    }
}
