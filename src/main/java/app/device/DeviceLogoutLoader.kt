/*
 * Removes the given device ids through DeviceSyncLoader on the IO dispatcher. On success it shows
 * a long toast and finishes the passed activity; on failure it shows the error message or a
 * fallback text.
 */
package app.device

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class DeviceLogoutLoader(
    private val viewModel: DeviceListFragment,
    private val devices: ArrayList<String>,
    private val activity: FragmentActivity,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            DeviceSyncLoader(viewModel, devices).load()
        }
        // Nothing is shown if the fragment was cancelled or detached while the request ran.
        if (viewModel.isCancelled() || !viewModel.isAdded()) return
        result.onSuccess {
            Toast.makeText(
                viewModel.requireContext(),
                "Успешно, попробуйте войти заново",
                Toast.LENGTH_LONG
            ).show()
            // Finishes the activity given to the constructor, which need not be the fragment's
            // own.
            activity.finish()
        }
        result.onFailure { error ->
            Toast.makeText(
                viewModel.requireContext(),
                error.message ?: viewModel.getString(R.string.unknown_error_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
