package navigation

import android.content.Context
import android.content.Intent

/**
 * Intents that open the detail screen of a movie, with the extras DetailActivity reads: "movie_id"
 * and, from a watchlist, "watchlist_id". The screen is named by class name, so this builds whether
 * or not DetailActivity itself is in the build.
 */
object DetailIntents {
    @JvmStatic
    fun newIntent(context: Context, movieId: Int, watchlistId: Int?): Intent =
        Intent().setClassName(context, "uz.nirvanatv.app.presentation.detail.DetailActivity")
            .putExtra("movie_id", movieId)
            .apply { if (watchlistId != null) putExtra("watchlist_id", watchlistId) }
}
