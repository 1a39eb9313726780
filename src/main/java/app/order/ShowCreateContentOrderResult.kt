/*
 * Submits a new content order with the fragment's title, kind and note plus a parsed year, then
 * acts on the server's outcome. A created or merged order goes to finishWithMessage with the
 * matching text. An order already in the catalog shows a message. When that catalog movie has a
 * positive id, it also opens the movie's detail screen and finishes the activity.
 * FetchMovieCoroutine launches this call.
 */
package app.order

import app.profile2.ContentOrderRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import navigation.DetailIntents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.ContentOrderCreateResult

internal suspend fun ContentOrderStepFragment.showCreateContentOrderResult(
    year: Int,
) {
    val result = withContext(Dispatchers.IO) {
        // A blank note is sent as no note at all.
        contentOrderRepository.createOrder(title, year, kind, note.takeIf { it.isNotBlank() })
    }
    if (!isAlive) return
    // This flag is cleared after the attach check but before the outcome is handled, so a failed
    // request also lets the user submit again.
    isSubmitting = false
    if (result.isSuccess) {
        when (val outcome = result.getOrThrow()) {
            is ContentOrderCreateResult.Created ->
                finishWithMessage(R.string.toast_content_order_created)
            is ContentOrderCreateResult.Merged ->
                finishWithMessage(R.string.toast_content_order_merged)
            is ContentOrderCreateResult.AlreadyInCatalog -> {
                val movie = outcome.movie
                // A server message is used first. Otherwise the text is built from the movie's
                // title and year, with an empty title and year 0 when no movie came back.
                val message = outcome.message ?: getString(
                    R.string.toast_content_order_already_in_catalog,
                    movie?.title.orEmpty(),
                    movie?.year ?: 0,
                )
                showToast(message)
                // With no movie, or an id of 0 or below, the user stays on this screen after the
                // toast.
                if (movie != null && movie.id > 0) {
                    startActivity(
                        DetailIntents.newIntent(
                            context = requireContext(),
                            movieId = movie.id,
                            null,
                        ),
                        null,
                    )
                    finish()
                }
            }
        }
    }
    result.exceptionOrNull()?.let { error ->
        showToast(error.message ?: getString(R.string.error_generic))
    }
}

internal val ContentOrderStepFragment.contentOrderRepository: ContentOrderRepository get() = orderRepository
internal val ContentOrderStepFragment.isAlive: Boolean get() = isAdded
internal val ContentOrderStepFragment.kind get() = orderKind
internal val ContentOrderStepFragment.note: String get() = comment
internal var ContentOrderStepFragment.isSubmitting: Boolean
    get() = submitting
    set(value) { submitting = value }
internal fun ContentOrderStepFragment.finish() = requireActivity().finish()

/** The submit ContentOrderStepFragment launches with the parsed year. */
class FetchMovieCoroutine(private val fragment: ContentOrderStepFragment, private val year: Int, unused: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showCreateContentOrderResult(year)
}
