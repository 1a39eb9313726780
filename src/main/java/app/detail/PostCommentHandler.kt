/*
 * Sends a new comment's text for movieId off the main thread, then re-enables the publish button.
 * On success it puts the returned comment at the top, clears the input, scrolls to the top and
 * hides the empty label. A failure shows the error in a toast.
 */
package app.detail

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

internal suspend fun CommentsFragment.postCommentHandler(
    text: String,
    publishButton: Button,
    commentInput: EditText
) {
    val s = withContext(Dispatchers.IO) {
        repository.getComment(movieId, text)
    }
    if (!isAdded) return
    // This is skipped when the fragment is detached, because the return above runs first.
    submitting = false
    publishButton.isEnabled = true
    s.fold(
        onSuccess = {
            comments.add(0, it)
            adapter?.notifyItemInserted(0)
            commentInput.text?.clear()
            view?.findViewById<RecyclerView>(R.id.comments_list)?.scrollToPosition(0)
            view?.findViewById<TextView>(R.id.comments_empty)?.visibility =
                View.GONE
        },
        onFailure = {
            android.widget.Toast.makeText(
                requireContext(),
                it.message ?: getString(R.string.something_went_wrong),
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    )
}
