/*
 * Loads a movie on the IO dispatcher and builds the details screen from it. It resets the
 * fragment's rows adapter, adds one overview row with an action list that depends on the movie,
 * and puts the poster into that row through a Glide target kept on the fragment. It then starts
 * the details, continue-progress and file-count loads as separate coroutines. On failure it shows
 * a toast and finishes the activity. Both outcomes return early when the fragment is no longer
 * attached.
 */
package app.detail

import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DetailsOverviewRow
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class MovieDetailsLoader(
    private val fragment: DetailsFragment,
    private val movieId: Int
) {
    /**
     * The return inside each fold branch leaves load itself, because fold is inline, so a detached
     * fragment skips all UI work.
     */
    suspend fun load() {
        val result =
            withContext(Dispatchers.IO) { loadMovieCast(fragment, movieId) }
        result.fold(
            onSuccess = { movie ->
                if (!fragment.isAdded) return
                fragment.movie = movie
                fragment.rowsAdapter.clear()

                val row = DetailsOverviewRow(movie)
                fragment.rowsFragment = row
                row.imageDrawable =
                    fragment.requireContext().getDrawable(R.drawable.placeholder_poster)
                val actionsAdapter = ArrayObjectAdapter()
                actionsAdapter.add(
                    Action(
                        1L,
                        fragment.getString(R.string.details_remote_buttons_fragment_title)
                    )
                )
                val fileCount = movie.fileCount ?: 0
                if (movie.isSerial || fileCount > 0) {
                    // Continue-watching (id 12) appears for serials or for any movie with a
                    // positive file count; a null fileCount counts as 0.
                    actionsAdapter.add(
                        Action(
                            12L,
                            fragment.getString(R.string.details_continue_watching_title)
                        )
                    )
                }
                val wid = fragment.watchlistId ?: movie.watchlistId ?: 0
                if (wid == 0) {
                    // The fragment's watchlistId takes priority over the movie's; for example,
                    // fragment null and movie 7 gives wid 7 and action 5, while a null on both
                    // sides gives 0 and action 4.
                    actionsAdapter.add(
                        Action(
                            4L,
                            fragment.getString(R.string.details_add_to_watchlist_title)
                        )
                    )
                } else {
                    actionsAdapter.add(
                        Action(
                            5L,
                            fragment.getString(R.string.details_add_to_watchlistSed_title)
                        )
                    )
                }
                if (movie.trailers.isNotEmpty()) {
                    // The trailer action is added only when at least one trailer exists, so action
                    // ids are not contiguous in the list.
                    actionsAdapter.add(
                        Action(
                            2L,
                            fragment.getString(R.string.details_trailer_view_title)
                        )
                    )
                }
                actionsAdapter.add(
                    Action(
                        3L,
                        fragment.getString(R.string.details_related_title)
                    )
                )
                actionsAdapter.add(
                    Action(
                        11L,
                        fragment.getString(R.string.details_action_share)
                    )
                )
                row.actionsAdapter = actionsAdapter
                fragment.rowsAdapter.add(row)

                val cover = movie.poster?.url340x450 ?: movie.posterUrl
                fragment.loadingHelper?.loadImage(cover)
                if (!cover.isNullOrBlank()) {
                    // The previous target is cleared before a new one replaces it, so an earlier
                    // request cannot write into the row later.
                    fragment.glideTarget?.let {
                        try {
                            Glide.with(fragment).clear(it)
                        } catch (e: Exception) {
                            // a stale request that cannot be cleared is ignored
                        }
                    }
                    // Every callback writes into this load's row, not into whatever row the
                    // fragment holds at that time.
                    val target = object : CustomTarget<Drawable>() {

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            row.imageDrawable = resource
                            // Both the success and the error callbacks start the postponed
                            // transition, so a failed poster still lets the screen animate in.
                            fragment.startPostponedTransitionOnce()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            row.imageDrawable = errorDrawable
                            fragment.startPostponedTransitionOnce()
                        }

                        // Clearing puts back the placeholder Glide passes in, which may be null.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            row.imageDrawable = placeholder
                        }
                    }
                    // Stored so the next load on this fragment can clear this request first.
                    fragment.glideTarget = target
                    // The requested 340 by 450 size matches the poster field preferred when the
                    // cover is chosen.
                    Glide.with(fragment)
                        .load(cover).override(340, 450)
                        .placeholder(R.drawable.placeholder_poster)
                        .error(R.drawable.placeholder_poster)
                        .into(target)
                } else {
                    // With no cover URL no Glide callback will ever fire, so the transition is
                    // started here.
                    fragment.startPostponedTransitionOnce()
                }

                fragment.scope.launch {
                    // The three launches are independent and run concurrently after load returns;
                    // their order of completion is not fixed.
                    loadDetails(fragment, movieId)
                }

                if (movie.isSerial || fileCount > 0) {
                    // Uses the same condition as the continue-watching action, so progress is only
                    // bound when that action exists.
                    fragment.scope.launch {
                        bindContinueProgress(fragment, movie)
                    }
                }
                fragment.scope.launch {
                    FileCountLoader(fragment, movieId).load()
                }
            },
            onFailure = { error ->
                if (!fragment.isAdded) return
                fragment.startPostponedTransitionOnce()
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.details_load_error,
                    Toast.LENGTH_SHORT
                ).show()
                fragment.requireActivity().finishAfterTransition()
            }
        )
    }
}
