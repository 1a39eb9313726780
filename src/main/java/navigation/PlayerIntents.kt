package navigation

import android.content.Context
import android.content.Intent

/**
 * Intents that start playback in PlayerActivity, with the extras it reads: "movie_id", "file_id",
 * "movie_title" and "start_from" (seconds). The screen is named by class name, so this builds
 * whether or not PlayerActivity itself is in the build.
 */
object PlayerIntents {
    @JvmStatic
    fun newIntent(context: Context, movieId: Int, fileId: Int?, title: String?, startFrom: Int): Intent =
        Intent().setClassName(context, "uz.nirvanatv.app.presentation.player.PlayerActivity")
            .putExtra("movie_id", movieId)
            .putExtra("movie_title", title)
            .putExtra("start_from", startFrom)
            .apply { if (fileId != null) putExtra("file_id", fileId) }
}
