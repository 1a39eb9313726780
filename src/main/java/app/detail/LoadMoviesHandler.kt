/*
 * Fetches the movie's comments off the main thread and replaces the whole list with them.
 * errorText shows only when the result is empty. A failure keeps the old list and shows a generic
 * toast.
 */
package app.detail

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

internal suspend fun CommentsFragment.loadMoviesHandler(errorText: TextView) {
    val l = withContext(Dispatchers.IO) { repository.getMovieComments(movieId) }
    if (!isAdded) return
    l.fold(
        onSuccess = {
            comments.clear()
            comments.addAll(it)
            adapter?.notifyDataSetChanged()
            errorText.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        },
        onFailure = {
            android.widget.Toast.makeText(
                requireContext(),
                R.string.something_went_wrong,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    )
}
