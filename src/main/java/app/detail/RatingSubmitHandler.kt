/*
 * Saves the dialog's current rating for movieId off the main thread. On success it shows a toast,
 * passes the rating to the parent fragment manager under "rating_result" and closes the dialog. On
 * failure it re-enables rateButton and shows the error.
 */
package app.detail

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

internal suspend fun RatingDialogFragment.ratingSubmitHandler(rateButton: Button) {
    val result = withContext(Dispatchers.IO) {
        movieRepository.setRating(
            movieId = movieId,
            rating = rating
        )
    }
    result.fold(
        onSuccess = {
            if (!isAdded) return
            Toast.makeText(
                requireContext(),
                R.string.rating_saved,
                Toast.LENGTH_SHORT
            ).show()
            parentFragmentManager.setFragmentResult(
                "rating_result",
                Bundle().apply {
                    putInt("rating", rating)
                }
            )
            dismiss()
        },
        onFailure = {
            if (!isAdded) return
            rateButton.isEnabled = true
            Toast.makeText(
                requireContext(),
                it.message ?: getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    )
}
