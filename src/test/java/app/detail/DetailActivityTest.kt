/*
 * Robolectric tests of DetailActivity's DetailsFragment for movie 101. They check the overview
 * rows and action labels, with a rating and a play position seeded beforehand, and that each
 * action button starts the right screen with the right extras. They also check that the rating
 * dialog posts the mark, and that adding to and removing from a watchlist update the actions and
 * the activity result. Small helpers launch the screen, read the actions as id and label pairs and
 * click a button by its label.
 */
package app.detail

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import android.widget.RatingBar
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.ListRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.nirvanatv.app.domain.model.Person
import uz.nirvanatv.app.presentation.detail.DetailActivity

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest : DetailsTestBase() {

    /**
     * single() fails the test if the activity holds no DetailsFragment or more than one.
     */
    private fun details(vararg extras: Pair<String, Any>): DetailsFragment {
        val activity = launch(DetailActivity::class.java, intent(DetailActivity::class.java, *extras))
        return activity.supportFragmentManager.fragments.filterIsInstance<DetailsFragment>().single()
    }

    /**
     * Gives an empty list while the rows fragment or its adapter is missing, so waitFor conditions
     * can poll it before loading ends.
     */
    private fun DetailsFragment.actions() =
        (rowsFragment?.actionsAdapter as ArrayObjectAdapter?)?.unmodifiableList<Action>()?.map { it.id to it.label1.toString() }.orEmpty()

    @Test
    fun theOverviewShowsTheMovieItsCrewSimilarMoviesTheResumePointAndMyRating() {
        // Seeded before launch so the first load sees rating 7 and position 754 for file 1011.
        runBlocking {
            movies.setRating(101, 7)
            movies.postFilePlayed(101, 1011, 754)
        }
        val fragment = details("movie_id" to 101)
        // Waits for at least four rows and for the rating action (id 11) to show the seeded 7.
        waitFor("rows") { fragment.rowsAdapter.size() >= 4 && fragment.actions().any { it.first == 11L && it.second.contains("7") } }
        // The first action is "Watch" until the resume point arrives.
        waitFor("resume label") { fragment.actions().first().second != "Watch" }

        assertEquals("Тихая гавань", fragment.movie!!.title)
        // 754 is 12 × 60 + 34, so the first label reads "Watched 12м 34с"; the actions must come
        // in exactly this order.
        assertEquals(listOf(1L to "Watched 12м 34с", 12L to "Continue watching", 4L to "Add to watchlist", 2L to "Trailer",
            3L to "Comments", 11L to "Rate (7)"), fragment.actions())
        val rows = fragment.rowsAdapter.unmodifiableList<Any>().filterIsInstance<ListRow>()
        // Cast, Director and Similar come from the creators and related requests checked below.
        assertEquals(listOf("Cast", "Director", "Similar"), rows.map { it.headerItem.name })
        assertEquals(listOf("Алишер Каримов", "Мария Лебедева"), (rows[0].adapter as ArrayObjectAdapter).unmodifiableList<Person>().map { it.name })
        assertTrue(requested("GET", "/movie/creators/101") && requested("GET", "/movie/related/101") && requested("GET", "/file/continue/101"))
    }

    /** Clicks the overview row's button for the action, as a remote's center key would. */
    private fun DetailsFragment.click(id: Long) {
        // Waits for a view with the label, since the buttons are drawn after the adapter changes.
        val label = actions().first { it.first == id }.second
        waitFor("button $label") { requireView().withText(label) != null }
        requireView().withText(label)!!.performClick()
    }

    /**
     * The started screen's simple class name, so "a.b.PlayerActivity" gives "PlayerActivity".
     */
    private fun Intent.target() = component!!.className.substringAfterLast('.')

    @Test
    fun theActionsOpenPlayerEpisodesTrailersAndCommentsAndTheRatingDialogSendsTheRating() {
        val fragment = details("movie_id" to 101)
        // Waits for all six actions and the loaded continue data, so the play click below acts on
        // it.
        waitFor("actions") { fragment.actions().size == 6 && requested("GET", "/file/continue/101") && fragment.fileContinue != null }

        fragment.click(1)
        val play = nextStarted()!!
        assertEquals("PlayerActivity", play.target())
        // getIntExtra for start_from defaults to -1, so a missing extra cannot pass as the
        // expected 0.
        assertEquals(listOf(101, 1011, 0), listOf(play.getIntExtra("movie_id", 0), play.getIntExtra("file_id", 0), play.getIntExtra("start_from", -1)))
        fragment.click(12)
        assertEquals("FilesActivity" to 101, nextStarted()!!.let { it.target() to it.getIntExtra("movie_id", 0) })
        fragment.click(2)
        assertEquals("TrailersActivity" to 101, nextStarted()!!.let { it.target() to it.getIntExtra("movie_id", 0) })
        fragment.click(3)
        assertEquals("CommentsActivity" to "Тихая гавань", nextStarted()!!.let { it.target() to it.getStringExtra("movie_title") })

        fragment.click(11)
        waitFor("dialog") { fragment.parentFragmentManager.fragments.any { it is RatingDialogFragment && it.view != null } }
        val dialog = fragment.parentFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().single()
        val bar = dialog.requireView().findViewById<RatingBar>(uz.nirvanatv.app.R.id.rating_bar)
        // Eight right presses are expected to give mark 8.
        repeat(8) { bar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        dialog.requireView().findViewById<Button>(uz.nirvanatv.app.R.id.rate_button).performClick()
        // Waits for both the post and the updated label "Rate (8)".
        waitFor("rating sent") { requested("POST", "/movie/rate/101") && fragment.actions().last().second == "Rate (8)" }
        assertEquals("8", request("POST", "/movie/rate/101").param("mark"))
    }

    @Test
    fun addingToAWatchlistTakesTheChosenListAndRemovingReturnsTheResult() {
        val fragment = details("movie_id" to 101)
        waitFor("actions") { fragment.actions().any { it.first == 4L } }
        fragment.click(4)
        val add = nextStarted()!!
        assertEquals("AddWatchlistActivity" to 101, add.target() to add.getIntExtra("movie_id", 0))
        // Hands the fragment the add screen's result as if list 41 had been chosen.
        shadowOf(fragment.requireActivity()).receiveResult(add, Activity.RESULT_OK,
            Intent().putIntegerArrayListExtra("watchlist_ids", arrayListOf(41)))
        assertEquals(41, fragment.watchlistId)
        // The third action turns from 4 "Add to watchlist" into 5 "Watchlist".
        assertEquals(5L to "Watchlist", fragment.actions()[2])

        fragment.click(5)
        // The removal path names the watchlist first and the movie second, and action 4 comes back
        // at index 2.
        waitFor("removed") { requested("POST", "/watchlist/remove-movie/41/101") && fragment.actions()[2].first == 4L }
        val result = shadowOf(fragment.requireActivity())
        // The fragment reports the removal through its activity's result: watchlist 41 and movie
        // 101.
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf(41, 101), listOf(result.resultIntent.getIntExtra("result_watchlist_id", 0), result.resultIntent.getIntExtra("result_movie_id", 0)))
    }
}
