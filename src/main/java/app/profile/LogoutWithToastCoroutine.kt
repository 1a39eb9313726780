/*
 * Requests account deletion with the stored PIN off the main thread. If the fragment is still
 * attached and has a context, a success logs out, shows a toast and refreshes the menu. A failure
 * shows the error message, or a generic one when the message is null. LogoutWithToastCoroutine
 * wraps this as a suspend block to launch.
 */
package app.profile

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun AccountMenuFragment.logoutWithToastCoroutine() {
        val res = withContext(Dispatchers.IO) { requestTokenCoroutine() }
        if (!isAdded) return
        val ctx = context ?: return
        if (res.isSuccess) {
            // 调用 AuthRepository 登出
            withContext(Dispatchers.IO) { logoutCoroutine() }
            Toast.makeText(ctx, R.string.account_delete_requested, Toast.LENGTH_SHORT).show()
            refreshMenu()
        }
        res.exceptionOrNull()?.let { th ->
            Toast.makeText(ctx, th.message ?: getString(R.string.common_error), Toast.LENGTH_SHORT).show()
        }
    }

/** The block DialogClickListener launches (from Java) for [logoutWithToastCoroutine]. */
class LogoutWithToastCoroutine(private val fragment: AccountMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, so the call runs in whatever scope launches the block.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.logoutWithToastCoroutine()
}
