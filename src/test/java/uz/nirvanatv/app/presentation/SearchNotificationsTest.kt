/*
 * Drives the Search tab of HomeActivity and the notifications screens under Robolectric, then
 * checks the requests the server received and the activities started. searchTab builds the home
 * screen online, clicks the third of five tabs and idles while the microphone starts. type then
 * moves focus to the text editor and idles past the typing pause so the query is sent.
 * clickableWith climbs from a view that shows a text to the nearest ancestor with a click
 * listener. Each test polls with waitFor before asserting, instead of relying on a fixed idle
 * alone.
 */
package uz.nirvanatv.app.presentation

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.detail.DetailsTestBase
import app.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.home.HomeActivity
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity
import uz.nirvanatv.app.presentation.notifications.NotificationsActivity
import java.time.Duration

/** The Search tab (query, results, history, no results) and the notifications, against the stub. */
@RunWith(RobolectricTestRunner::class)
class SearchNotificationsTest : DetailsTestBase() {

    /**
     * Held as a field so the first test can run the home screen through pause and resume after the
     * details screen opens.
     */
    private lateinit var homeScreen: ActivityController<HomeActivity>

    /** HomeActivity online, with its Search tab picked as a user does. */
    private fun searchTab(): SearchFragment {
        networkOnline()
        homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeScreen.get()
        // Child index 2 is only meaningful once all five tabs exist, so the click waits for them.
        waitFor("tabs") { home.binding.tabBar.childCount == 5 }
        home.binding.tabBar.getChildAt(2).performClick()
        var search: SearchFragment? = null
        // The wait repeats until the container holds a SearchFragment whose view exists, and it
        // records that fragment for the return.
        waitFor("search tab") { (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as? SearchFragment)?.also { search = it }?.view != null }
        // The screen starts listening to the microphone first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return search!!
    }

    /** Moves from the microphone to the search field, types [text] and lets the typing pause pass. */
    private fun SearchFragment.type(text: String) {
        requireView().findViewById<View>(androidx.leanback.R.id.lb_search_bar_speech_orb).requestFocus()
        val field = requireView().findViewById<EditText>(androidx.leanback.R.id.lb_search_text_editor)
        field.requestFocus()
        field.setText(text)
        // The 400 ms idle lets the typing pause elapse so the query goes out before the caller
        // starts waiting for results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** The clickable view that shows [text]. */
    private fun View.clickableWith(text: String): View {
        var v: View? = withText(text) ?: throw AssertionError("no view shows $text")
        // If no ancestor has a click listener, v ends as null and the !! on the return throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v!!
    }

    @Test
    fun aTypedQueryShowsTheMoviesFoundAndAPickedOneOpensDetailsAndJoinsTheHistory() {
        val search = searchTab()
        val root = search.requireView()
        search.type("гавань")
        waitFor("results") { root.withText("Тихая гавань") != null }
        // The typed text reaches the server as the search parameter of GET /movies.
        assertEquals("гавань", request("GET", "/movies").param("search"))
        assertTrue(root.texts().contains(search.getString(R.string.account_creation_metadata)))

        root.clickableWith("Тихая гавань").performClick()
        // -1 is the fallback when the extra is missing, so a missing movie_id fails against 101.
        assertEquals(101, nextStarted()!!.getIntExtra("movie_id", -1))
        waitFor("history saved") { requested("PUT", "/search/history") }
        assertTrue(request("PUT", "/search/history").body().contains("гавань"))

        // Back from the details screen (the card's shared-element exit held the home window's layout
        // until then), an empty field shows the history; its last chip clears it.
        homeScreen.pause().stop().restart().start().resume()
        // Clearing the field to an empty string brings the saved history back in place of results.
        search.type("")
        waitFor("history") { root.withText("гавань") != null }
        root.clickableWith(search.getString(R.string.account_creation_complete)).performClick()
        // Both conditions must hold: the DELETE was sent and the chip showing гавань is gone.
        waitFor("history cleared") { requested("DELETE", "/search/history") && root.withText("гавань") == null }
    }

    @Test
    fun aSearchWithNoResultsLeadsToTheContentOrderScreenWithTheQuery() {
        val search = searchTab()
        val root = search.requireView()
        search.type("Неведомый фильм")
        // The message is formatted with the query, so it is built from the same text to match the
        // shown view exactly.
        val message = search.getString(R.string.compliance_verification_failed, "Неведомый фильм")
        waitFor("no results") { root.withText(message) != null }
        root.clickableWith(message).performClick()
        val order = nextStarted()!!
        // The target activity is matched by its full class name string.
        assertEquals("uz.nirvanatv.app.presentation.orders.ContentOrdersActivity", order.component!!.className)
        assertEquals("Неведомый фильм", order.getStringExtra("prefill_title"))
    }

    @Test
    fun notificationsShowYoursAndGlobalRowsAndAnItemOpensItsHtmlBody() {
        val activity = launch(NotificationsActivity::class.java, intent(NotificationsActivity::class.java))
        val root = activity.window.decorView
        waitFor("rows") { root.withText("Добро пожаловать") != null && root.withText("Новинки недели") != null }
        assertTrue(root.texts().containsAll(listOf(activity.getString(R.string.notifications_section_yours), activity.getString(R.string.notifications_section_global))))
        // The global list is requested with per_page set to 16.
        assertEquals("16", request("GET", "/notifications").param("per_page"))
        // The user's own notifications come from a separate endpoint, called only when signed in,
        // as the last test shows.
        assertTrue(requested("GET", "/user/notifications"))

        root.clickableWith("Новинки недели").performClick()
        val open = nextStarted()!!
        assertEquals(NotificationDetailActivity::class.java.name, open.component!!.className)
        // Robolectric records the started intent without running it, so the detail screen is
        // launched by hand from that intent.
        val detail = launch(NotificationDetailActivity::class.java, open)
        waitFor("body") { detail.window.decorView.texts().any { it.contains("В каталоге новые фильмы и сериалы.") } }
        assertEquals("1", request("GET", "/notification/g1").param("html"))
    }

    @Test
    fun signedOutOnlyTheGlobalRowShows() {
        // Signing out before the launch makes the screen start in the signed-out state.
        signOut()
        val activity = launch(NotificationsActivity::class.java, intent(NotificationsActivity::class.java))
        val root = activity.window.decorView
        waitFor("global row") { root.withText("Новинки недели") != null }
        assertTrue(root.withText(activity.getString(R.string.notifications_section_yours)) == null)
        // The header is absent and the user endpoint is never requested.
        assertTrue(!requested("GET", "/user/notifications"))
    }
}
