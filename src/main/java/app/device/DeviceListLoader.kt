/*
 * Loads the authorised devices on the IO dispatcher and appends them, sorted and unselected, to
 * the fragment's row adapter. A fixed string item follows the devices, and failures show a toast
 * with the error message or a fallback text.
 */
package app.device

import android.widget.Toast
import app.device.DeviceListFragment.sortDevices
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class DeviceListLoader(
    private val viewModel: DeviceListFragment,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and runs load, so an instance can be passed wherever a suspend block
     * taking a CoroutineScope is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val result =
            withContext(Dispatchers.IO) { DeviceInfoLoader(viewModel).load() }
        // The fragment may be cancelled or detached during the IO call, and both outcomes need it
        // attached.
        if (viewModel.isCancelled() || !viewModel.isAdded()) return
        result.onSuccess { devices ->
            val sortedDevices = sortDevices(viewModel, devices).map { DeviceItem(it, false) }
            // Inserting at the current size appends after any existing rows instead of replacing
            // them.
            viewModel.getRowAdapter().addAll(viewModel.getRowAdapter().size(), sortedDevices)
            // This item is added even when the device list is empty.
            viewModel.getRowAdapter().add(viewModel.getString(R.string.preference_category_hardware_key))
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
