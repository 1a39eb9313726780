/*
 * Asks profileRepository to reset the PIN off the main thread, then returns early if the fragment
 * is detached or has no context. A success re-fetches the current user and shows a confirmation
 * toast. A failure shows the error message, or a generic one when it is null.
 * ShowErrorToastCoroutine wraps this as a suspend block that ignores its scope.
 */
package app.profile

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun AccountMenuFragment.showErrorToastCoroutine() {
        val res = withContext(Dispatchers.IO) { fetchSettingsCoroutine() }
        if (!isAdded) return
        val ctx = context ?: return
        if (res.isSuccess) {
            // The Result of this user fetch is discarded.
            withContext(Dispatchers.IO) { loadAuthStateCoroutine() }
            Toast.makeText(ctx, R.string.pincode_reset_triggered, Toast.LENGTH_SHORT).show()
        }
        res.exceptionOrNull()?.let { th ->
            Toast.makeText(ctx, th.message ?: getString(R.string.common_error), Toast.LENGTH_SHORT).show()
        }
    }

/** The block DialogClickListener launches (from Java) for [showErrorToastCoroutine]. */
class ShowErrorToastCoroutine(private val fragment: AccountMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showErrorToastCoroutine()
}
