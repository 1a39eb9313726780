/*
 * Robolectric tests of the catalogue screens against the stub server: HomeActivity's TV tab with
 * its category tabs, paged grids and filter dialog, then CategoryActivity and CollectionsActivity.
 * Each test opens a screen and polls with waitFor until the asynchronous loads have landed. It
 * then checks both the views and the requests the stub recorded in stub.requests(). tvTab makes
 * the shadow ConnectivityManager report internet before HomeActivity is built. grid, titles and
 * clickableWith reach into child fragments and the view tree. addMovies changes the stub's state,
 * so it runs before the screen that loads those movies is opened.
 */
package uz.nirvanatv.app.presentation

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.detail.DetailsTestBase
import app.movies.loader.CinemaFilterFragment
import app.movies.loader.IdNamePair
import app.movies.loader.MovieListFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.presentation.category.CategoryActivity
import uz.nirvanatv.app.presentation.collections.CollectionsActivity
import uz.nirvanatv.app.presentation.home.HomeActivity

/** The TV tab with its filters, the category drill-down and the collections, against the stub. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest : DetailsTestBase() {

    /** HomeActivity online, with its TV tab picked as a user does. */
    private fun tvTab(): CinemaFilterFragment {
        // The active network gets capabilities with NET_CAPABILITY_INTERNET on the shadow
        // ConnectivityManager, so the connectivity check HomeActivity makes while it is built
        // finds it online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // setup() drives the activity through create, start and resume, so the tab bar is being
        // built when the wait starts.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("tabs") { home.binding.tabBar.childCount == 5 }
        // Tab index 1 is the TV tab; clicking it swaps the fragment in fragment_container, which
        // the next wait picks up.
        home.binding.tabBar.getChildAt(1).performClick()
        var tv: CinemaFilterFragment? = null
        // The lambda stores the fragment in tv as a side effect of the check, so tv!! cannot fail
        // once waitFor returns.
        waitFor("tv tab") { (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as? CinemaFilterFragment)?.also { tv = it } != null }
        return tv!!
    }

    /**
     * Only a resumed MovieListFragment for the category counts, so a fragment for the same
     * category that is kept but not resumed is skipped; the result is null until one is resumed.
     */
    private fun CinemaFilterFragment.grid(category: String): MovieListFragment? =
        childFragmentManager.fragments.filterIsInstance<MovieListFragment>().firstOrNull { it.categoryId == category && it.isResumed }

    /**
     * Only Movie entries of the adapter are kept, so non-Movie items it may hold do not change the
     * counts the tests compare.
     */
    private fun titles(grid: MovieListFragment) = grid.adapter.unmodifiableList<Any>().filterIsInstance<Movie>().map { it.title }

    /** The clickable view that shows [text]. */
    private fun View.clickableWith(text: String): View {
        // Starts at the view whose text matches and climbs the parents until one has a click
        // listener, since the text may sit in a child of the card that handles clicks. A missing
        // text throws AssertionError, and v!! fails if no ancestor is clickable.
        var v: View? = withText(text) ?: throw AssertionError("no view shows $text")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v!!
    }

    private fun addMovies(count: Int, category: Int) {
        // Appends count movies with ids from 500 up, titles numbered from 0, age 0 and the given
        // category. For example, addMovies(35, 1) adds ids 500 to 534 to category 1.
        val movies = stub.state().getAsJsonArray("movies")
        repeat(count) { movies.add(JsonParser.parseString("""{"id": ${500 + it}, "title": "Фильм $it", "category_id": $category, "age": 0}""")) }
    }

    @Test
    fun theTvTabShowsTheCategoriesAsTabsOverGridsThatPageAndOpenDetails() {
        // With these 35 the category spans two pages of 30. The later totals of 30 and then 37
        // imply that the stub already held 2 movies in category 1 (37 - 35), the same 2 the filter
        // test waits for.
        addMovies(35, 1)
        val tv = tvTab()
        waitFor("categories") { tv.pagerAdapter.count == 3 }
        // The three tab labels must come in this order, one per category the pager adapter holds.
        assertEquals(listOf("Фильмы", "Сериалы", "Мультфильмы"), (0 until 3).map { tv.tabLayout.getTabAt(it)!!.text.toString() })
        var grid: MovieListFragment? = null
        // The first page is exactly per_page = 30 titles, and the request must name category 1,
        // page 1 and per_page 30.
        waitFor("first page") { tv.grid("1")?.takeIf { titles(it).size == 30 }?.also { grid = it } != null }
        assertTrue(stub.requests().any { it.path() == "/api/v1/movies" && it.param("category") == "1" && it.param("page") == "1" && it.param("per_page") == "30" })

        // Focus near the end of the grid brings the next page.
        grid!!.setSelectedPosition(27)
        // 37 is the 30 from page 1 plus the remaining 7 of the category, fetched as page 2.
        waitFor("second page") { titles(grid!!).size == 37 }
        assertTrue(stub.requests().any { it.path() == "/api/v1/movies" && it.param("category") == "1" && it.param("page") == "2" })

        // Going back to position 0 brings the seed cards into the laid-out part of the grid, so
        // the title can be found in the view tree.
        grid!!.setSelectedPosition(0)
        waitFor("cards") { grid!!.view!!.withText("Тихая гавань") != null }
        grid!!.view!!.clickableWith("Тихая гавань").performClick()
        // The card click starts DetailActivity; 101 is the id the stub gives this title.
        val detail = nextStarted()!!
        assertEquals("uz.nirvanatv.app.presentation.detail.DetailActivity", detail.component!!.className)
        assertEquals(101, detail.getIntExtra("movie_id", -1))
    }

    @Test
    fun aGenrePickedInTheFilterDialogReloadsTheGridWithIt() {
        val tv = tvTab()
        var grid: MovieListFragment? = null
        // No movies are added here, so the category 1 grid is expected to settle at its 2 seed
        // titles.
        waitFor("grid") { tv.grid("1")?.takeIf { titles(it).size == 2 }?.also { grid = it } != null }
        tv.filterButton.performClick()
        var dialog: AlertDialog? = null
        // The filter dialog is a DialogFragment tagged "filter" in the TV fragment's child
        // manager, and its dialog is an AlertDialog holding the genre spinner.
        waitFor("dialog") { ((tv.childFragmentManager.findFragmentByTag("filter") as? DialogFragment)?.dialog as? AlertDialog)?.also { dialog = it } != null }
        val genres = dialog!!.findViewById<Spinner>(R.id.genreSpinner)!!
        waitFor("genres") { genres.adapter?.count == 4 }
        // The position is found by IdNamePair.id == 3 rather than fixed, so the order of the 4
        // genres does not matter; first throws if no entry has id 3.
        genres.setSelection((0 until 4).first { (genres.getItemAtPosition(it) as IdNamePair).id == 3 })
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The positive button reloads the grid with genre_id=3 and leaves exactly that pair in the
        // fragment's filters map.
        waitFor("filtered grid") { titles(grid!!) == listOf("Долгая дорога") }
        assertTrue(stub.requests().any { it.path() == "/api/v1/movies" && it.param("category") == "1" && it.param("genre_id") == "3" })
        assertEquals(mapOf("genre_id" to "3"), tv.filters)

        // With a filter set, the button offers to change or clear it; clearing brings the whole category back.
        tv.filterButton.performClick()
        // With a filter set, the button opens a plain list dialog instead, and item index 1 is
        // taken as the clear entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        waitFor("unfiltered grid") { titles(grid!!).size == 2 }
        assertTrue(tv.filters.isEmpty())
    }

    @Test
    fun aCategoryOpensItsMoviesInARowAndAMovieItsDetails() {
        // CategoryActivity reads its id and name from string extras. The name is shown on screen,
        // and the id "2" is passed unchanged as the category param of the GET request.
        val activity = launch(CategoryActivity::class.java, intent(CategoryActivity::class.java, "extra_category_id" to "2", "extra_category_name" to "Сериалы"))
        val root = activity.window.decorView
        waitFor("row") { root.withText("Огни квартала") != null }
        assertTrue(root.texts().contains("Сериалы"))
        assertEquals("2", request("GET", "/movies").param("category"))
        root.clickableWith("Огни квартала").performClick()
        assertEquals(103, nextStarted()!!.getIntExtra("movie_id", -1))
    }

    @Test
    fun aBlankCategoryIdClosesTheScreen() {
        // A whitespace-only id counts as blank: the activity is already finishing when launch
        // returns.
        val activity = launch(CategoryActivity::class.java, intent(CategoryActivity::class.java, "extra_category_id" to " "))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun collectionsShowARowEachAndAMovieOpensItsDetails() {
        // The intent HomeItemClickListener builds for a collection card.
        val activity = launch(CollectionsActivity::class.java, android.content.Intent().setClassName(RuntimeEnvironment.getApplication(),
            "uz.nirvanatv.app.presentation.collections.CollectionsActivity"))
        // The intent carries only the explicit class name and no extras, so the screen loads the
        // collections itself, starting at page 1.
        val root = activity.window.decorView
        waitFor("rows") { root.withText("Для всей семьи") != null && root.withText("Весёлый лес") != null }
        assertTrue(root.texts().containsAll(listOf("Лучшее", "Долгая дорога")))
        assertEquals("1", request("GET", "/collections").param("page"))
        // A card inside a collection row opens details with that movie's id, 104 in the stub.
        root.clickableWith("Весёлый лес").performClick()
        assertEquals(104, nextStarted()!!.getIntExtra("movie_id", -1))
    }
}
