/*
 * Tests the detail screens against the stub with the seeded user signed in: episodes, trailers and
 * their player, a person's roles, the description, adding to a watchlist and a watchlist itself.
 * Each test builds an intent, launches the activity through the base class and polls with waitFor
 * until the screen's loads have drawn the expected cards or texts. It then clicks and checks the
 * next started intent, a dialog, whether the activity is finishing and with what result, or the
 * requests the stub recorded. Card indices follow the tree order that cards() walks, so they
 * depend on how the rows are laid out.
 */
package app.detail

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ImageCardView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.description.DescriptionActivity
import uz.nirvanatv.app.presentation.files.FilesActivity
import uz.nirvanatv.app.presentation.person.PersonActivity
import uz.nirvanatv.app.presentation.trailers.TrailerPlayerActivity
import uz.nirvanatv.app.presentation.trailers.TrailersActivity
import uz.nirvanatv.app.presentation.watchlist.AddWatchlistActivity
import uz.nirvanatv.app.presentation.watchlist.WatchlistActivity

@RunWith(RobolectricTestRunner::class)
class ScreensTest : DetailsTestBase() {

    /**
     * Walks the tree depth-first with children in index order, and stops at each ImageCardView
     * without searching inside it. The list order is what the tests' indices refer to.
     */
    private fun View.cards(): List<ImageCardView> = when (this) {
        is ImageCardView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).cards() }
        else -> emptyList()
    }

    @Test
    fun episodesAreRowsPerSeasonAndPlayOrShowTheReleaseDate() {
        // Adds an unpublished episode to the stub's files, with its release date, so the list
        // holds a card that cannot be played. Together with the seeded episodes, the wait below
        // expects five cards.
        stub.state().getAsJsonArray("files").add(JsonParser.parseString(
            """{"id": 1035, "movie_id": 103, "title": "Финал", "season": 2, "episode": 3, "serial_season": 2, "serial_episode": 3,
               "is_published": false, "published_at": "2030-01-02T10:00:00.000Z"}"""))
        // The id is an Int, so intent() stores it with the Int overload, which getIntExtra on the
        // screen can read.
        val activity = launch(FilesActivity::class.java, intent(FilesActivity::class.java, "movie_id" to 103))
        val root = activity.window.decorView
        // Waiting for the exact count, not just for any card, makes sure both seasons' rows have
        // loaded before indexing.
        waitFor("episodes") { root.cards().size == 5 }
        assertTrue(root.texts().containsAll(listOf("Сезон 1", "Сезон 2")))

        // The second card in tree order is expected to be file 1032 of movie 103. The started
        // intent carries the movie id, the file id and the title.
        root.cards()[1].performClick()
        val play = nextStarted()!!
        assertEquals(listOf(103, 1032), listOf(play.getIntExtra("movie_id", 0), play.getIntExtra("file_id", 0)))
        assertEquals("Огни квартала", play.getStringExtra("movie_title"))

        // The fifth card is the episode added above. It opens a dialog instead of playing, with
        // 2030-01-02 shown as 02.01.2030. nextStarted() is null because the play intent was
        // already taken at the earlier nextStarted() call.
        root.cards()[4].performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Episode not available", shadowOf(dialog).title.toString())
        assertTrue(shadowOf(dialog).message.toString().startsWith("This episode comes out on 02.01.2030"))
        assertEquals(null, nextStarted())
    }

    @Test
    fun aTrailerCardOpensThePlayerWhichPlaysSeeksAndPauses() {
        val activity = launch(TrailersActivity::class.java, intent(TrailersActivity::class.java, "movie_id" to 101))
        waitFor("trailer card") { activity.window.decorView.withText("Trailer 1") != null }
        // The text view itself is not what takes the click, so the click goes to its parent, the
        // card.
        activity.window.decorView.withText("Trailer 1")!!.let { (it.parent as View).performClick() }
        val play = nextStarted()!!
        assertEquals("TrailerPlayerActivity", play.component!!.shortClassName.substringAfterLast('.'))
        // The URL is built from the stub's base address, so the player would load the file from
        // the stub.
        assertEquals(stub.baseUrl() + "/media/trailer-301.wav", play.getStringExtra("extra_url"))

        // Launches the player with the very intent the trailer screen started.
        val player = launch(TrailerPlayerActivity::class.java, play)
        assertTrue(player.player!!.playWhenReady)
        // The centre key turns playWhenReady from true to false. The right key returning true
        // shows the player consumed it.
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertFalse(player.player!!.playWhenReady)
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)))
    }

    @Test
    fun aPersonShowsARowPerRoleAndAMovieOpensItsDetails() {
        // Only "Мария" is passed, so the full name asserted as the title must come from the loaded
        // person, not from the extra.
        val activity = launch(PersonActivity::class.java, intent(PersonActivity::class.java, "person_id" to 202, "person_name" to "Мария"))
        waitFor("roles") { activity.window.decorView.cards().size == 2 }
        assertEquals("Мария Лебедева", activity.title.toString())
        assertTrue(activity.window.decorView.texts().contains("Actor (2)"))
        activity.window.decorView.cards()[0].performClick()
        val details = nextStarted()!!
        assertEquals("DetailActivity", details.component!!.className.substringAfterLast('.'))
        // Either of the person's two movies is accepted, so the order of cards in the row does not
        // matter.
        assertTrue(details.getIntExtra("movie_id", 0) in listOf(101, 103))
    }

    @Test
    fun theDescriptionShowsItsTextOnTheGivenColourAndCloses() {
        // The colour is passed as an Int and kept as one. The text extras go through toString.
        val activity = launch(DescriptionActivity::class.java, intent(DescriptionActivity::class.java,
            "extra_title" to "Тихая гавань", "extra_description" to "Рыбак и его дочь", "extra_bg_color" to 0xFF112233.toInt()))
        assertEquals("Тихая гавань", activity.findViewById<TextView>(R.id.desc_title).text.toString())
        assertEquals("Рыбак и его дочь", activity.findViewById<TextView>(R.id.desc_text).text.toString())
        // The colour must reach the root view unchanged, as a plain ColorDrawable.
        assertEquals(0xFF112233.toInt(), (activity.findViewById<View>(R.id.desc_root).background as ColorDrawable).color)
        activity.findViewById<View>(R.id.desc_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addingToAWatchlistAddsTheMovieToTheChosenListAndReturnsIt() {
        val activity = launch(AddWatchlistActivity::class.java, intent(AddWatchlistActivity::class.java, "movie_id" to 102))
        waitFor("lists") { activity.window.decorView.withText("Избранное") != null }
        // Climbs from the text view through its parents to the first one with a click listener,
        // since the list's row takes clicks, not its label. first() throws if no ancestor has a
        // listener.
        generateSequence(activity.window.decorView.withText("Избранное")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor("added") { activity.isFinishing }
        // The path puts the list id (41) before the movie id (102).
        assertTrue(requested("POST", "/watchlist/add-movie/41/102"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(arrayListOf(41), shadowOf(activity).resultIntent.getIntegerArrayListExtra("watchlist_ids"))
    }

    @Test
    fun aWatchlistShowsItsMoviesOpensThemWithTheListAndIsDeleted() {
        val activity = launch(WatchlistActivity::class.java, intent(WatchlistActivity::class.java, "watchlist_id" to 41, "watchlist_title" to "Избранное"))
        val root = activity.window.decorView
        waitFor("movies") { root.cards().size == 1 }
        // The one card is movie 101, and its details intent also gets the list id, so that screen
        // knows which list it was opened from.
        root.cards()[0].performClick()
        val details = nextStarted()!!
        assertEquals(listOf(101, 41), listOf(details.getIntExtra("movie_id", 0), details.getIntExtra("watchlist_id", 0)))

        // Confirming the delete dialog sends the destroy request. The screen then finishes with
        // watchlist_deleted set in its result.
        root.withText("Delete list")!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deleted") { activity.isFinishing }
        assertTrue(requested("POST", "/watchlist/destroy/41"))
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("watchlist_deleted", false))
    }
}
