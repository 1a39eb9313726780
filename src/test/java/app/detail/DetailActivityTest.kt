package app.detail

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
import uz.nirvanatv.app.domain.model.Person
import uz.nirvanatv.app.presentation.detail.DetailActivity

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest : DetailsTestBase() {

    private fun details(vararg extras: Pair<String, Any>): DetailsFragment {
        val activity = launch(DetailActivity::class.java, intent(DetailActivity::class.java, *extras))
        return activity.supportFragmentManager.fragments.filterIsInstance<DetailsFragment>().single()
    }

    private fun DetailsFragment.actions() =
        (rowsFragment!!.actionsAdapter as ArrayObjectAdapter).unmodifiableList<Action>().map { it.id to it.label1.toString() }

    @Test
    fun theOverviewShowsTheMovieItsCrewSimilarMoviesTheResumePointAndMyRating() {
        runBlocking {
            movies.setRating(101, 7)
            movies.postFilePlayed(101, 1011, 754)
        }
        val fragment = details("movie_id" to 101)
        waitFor("rows") { fragment.rowsAdapter.size() >= 4 && fragment.actions().any { it.first == 11L && it.second.contains("7") } }
        waitFor("resume label") { fragment.actions().first().second != "Watch" }

        assertEquals("Тихая гавань", fragment.movie!!.title)
        assertEquals(listOf(1L to "Watched 12м 34с", 12L to "Continue watching", 4L to "Add to watchlist", 2L to "Trailer",
            3L to "Related", 11L to "Rate (7)"), fragment.actions())
        val rows = fragment.rowsAdapter.unmodifiableList<Any>().filterIsInstance<ListRow>()
        assertEquals(listOf("Cast", "Director", "Similar"), rows.map { it.headerItem.name })
        assertEquals(listOf("Алишер Каримов", "Мария Лебедева"), (rows[0].adapter as ArrayObjectAdapter).unmodifiableList<Person>().map { it.name })
        assertTrue(requested("GET", "/movie/creators/101") && requested("GET", "/movie/related/101") && requested("GET", "/file/continue/101"))
    }
}
