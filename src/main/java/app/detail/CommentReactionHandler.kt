/*
 * Sends a like or dislike value for one comment off the main thread. On success it copies the new
 * counts into that comment and redraws only its row. On failure it shows the error in a toast.
 */
package app.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Comment

internal suspend fun CommentsFragment.commentReactionHandler(
    wrapper: Comment,
    value: Int
) {
    val s = withContext(Dispatchers.IO) {
        repository.rateComment(wrapper.id, value)
    }
    // This runs before the isAdded check, so the id leaves uniqueItems even when the fragment is
    // already gone.
    uniqueItems.remove(wrapper.id)
    if (!isAdded) return
    s.fold(
        onSuccess = { wait ->
            val serialized = comments.indexOfFirst { it.id == wrapper.id }
            if (serialized >= 0) {
                comments[serialized] = comments[serialized].copy(
                    rating = wait.rating,
                    ratedAs = wait.ratedAs,
                    likesCount = wait.likesCount,
                    dislikesCount = wait.dislikesCount
                )
                adapter?.notifyItemChanged(serialized)
            }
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
