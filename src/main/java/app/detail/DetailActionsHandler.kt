/*
 * Routes the detail screen's input: each action id opens the player, files, trailers, comments,
 * the watchlist picker or the rating dialog, or removes the movie from the watchlist. Card clicks
 * open another movie's details or a person page. Results from the watchlist picker and the rating
 * dialog are written back to the fragment's watchlistId, movie and pendingMovieId and then shown
 * in the action row.
 */
package app.detail

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult as a
import androidx.activity.result.ActivityResultCallback as b_2
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentResultListener as N_2
import androidx.leanback.widget.Action
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import kotlinx.coroutines.launch
import navigation.DetailIntents
import navigation.PlayerIntents
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.domain.model.Person
import uz.nirvanatv.app.presentation.detail.CommentsActivity
import uz.nirvanatv.app.presentation.files.FilesActivity
import uz.nirvanatv.app.presentation.person.PersonActivity
import uz.nirvanatv.app.presentation.trailers.TrailersActivity
import uz.nirvanatv.app.presentation.watchlist.AddWatchlistActivity

/**
 * Handles the overview row's actions, card clicks in the detail rows and two result callbacks. It
 * holds the fragment so each path can first check that it is still attached.
 */
class DetailActionsHandler(private val fragment: DetailsFragment) :
    N_2, b_2<a>, OnItemViewClickedListener, OnActionClickedListener {

    override fun onActionClicked(action: Action) {
        // Clicks do nothing until the movie has loaded and while the fragment is detached.
        val movie = fragment.movie ?: return
        if (!fragment.isAdded) return
        val context = fragment.requireContext()
        when (action.id) {
            // Play resumes the file and position the server keeps, else starts the movie.
            1L -> fragment.startActivity(
                PlayerIntents.newIntent(context, movie.id, fragment.fileContinue?.file?.id, movie.title,
                    fragment.fileContinue?.progressPosition ?: 0)
            )
            12L -> fragment.startActivity(Intent(context, FilesActivity::class.java).putExtra("movie_id", movie.id))
            // The chosen lists come back to onActivityResult.
            4L -> fragment.ratingLauncher.launch(Intent(context, AddWatchlistActivity::class.java).putExtra("movie_id", movie.id))
            5L -> {
                // The fragment's own watchlistId, set by onActivityResult, wins over the movie's;
                // with neither, nothing is removed.
                val watchlistId = fragment.watchlistId ?: movie.watchlistId ?: return
                fragment.scope.launch { fragment.watchlistRemoveHandler(watchlistId, movie) }
            }
            2L -> fragment.startActivity(Intent(context, TrailersActivity::class.java).putExtra("movie_id", movie.id))
            3L -> fragment.startActivity(
                Intent(context, CommentsActivity::class.java).putExtra("movie_id", movie.id).putExtra("movie_title", movie.title)
            )
            // The dialog reports a saved rating to onFragmentResult through the same manager.
            11L -> RatingDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("movie_id", movie.id)
                    putString("movie_title", movie.title)
                    // The value last stored in pendingMovieId by onFragmentResult is passed as
                    // current_rating, and 0 is passed when none is stored.
                    putInt("current_rating", fragment.pendingMovieId ?: 0)
                }
            }.show(fragment.parentFragmentManager, "rating")
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (!fragment.isAdded) return
        when (item) {
            is Movie -> {
                val imageView =
                    (itemViewHolder?.view as? ImageCardView)?.mainImageView
                val intent = DetailIntents.newIntent(
                    fragment.requireContext(),
                    item.id,
                    null
                )
                if (imageView != null) {
                    // The view's transition name and the shared name given to
                    // makeSceneTransitionAnimation are both "hero"; without a card image the
                    // detail screen opens with no shared element.
                    ViewCompat.setTransitionName(imageView, "hero")
                    val bundle = ActivityOptions.makeSceneTransitionAnimation(
                        fragment.requireActivity(),
                        imageView,
                        "hero"
                    ).toBundle()
                    fragment.startActivity(intent, bundle)
                } else {
                    fragment.startActivity(intent, null)
                }
            }
            is Person -> {
                // Here the context is read as nullable, and the click is dropped if it is gone.
                val ctx = fragment.context ?: return
                val intent = Intent(ctx, PersonActivity::class.java).apply {
                    putExtra("person_id", item.id)
                    putExtra("person_name", item.name)
                }
                fragment.startActivity(intent, null)
            }
        }
    }

    override fun onActivityResult(result: a) {
        // Only a RESULT_OK result that carries a non-empty watchlist_ids list changes any state.
        if (!fragment.isAdded || result.resultCode != Activity.RESULT_OK) return
        val actions = result.data
            ?.getIntegerArrayListExtra("watchlist_ids")
        if (actions.isNullOrEmpty()) return

        // A single selected list is remembered; several selections leave no single id
        val selectedWatchlistId = if (actions.size == 1) actions[0] else null
        fragment.watchlistId = selectedWatchlistId
        fragment.movie = fragment.movie?.copy(watchlistId = selectedWatchlistId)
        // The hosting activity is also marked RESULT_OK.
        fragment.activity?.setResult(Activity.RESULT_OK)
        val watchlistString = fragment.getString(R.string.watchlist)
        // Action 5, the remove action handled above, gets the watchlist label.
        fragment.updateRatingItem(5L, 5L, watchlistString)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // requestKey is not checked, and a missing rating reads as 0, so only a positive rating
        // updates pendingMovieId and the rating text.
        val rating = bundle.getInt("rating", 0)
        if (rating > 0) {
            fragment.pendingMovieId = rating
            fragment.updateRatingText(rating)
        }
    }
}
