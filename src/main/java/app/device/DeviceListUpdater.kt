/*
 * Fetches devices with their pin and selected id on the IO dispatcher, then updates the fragment.
 * It stores the pin and selected id on the fragment, opens the pin verification dialog when the
 * pin is all digits, and appends the sorted devices, with the selected one marked, plus a trailing
 * string item. Failures show a toast.
 */
package app.device

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import app.device.DeviceListFragment.sortDevices
import app.dto.DeviceListResponse
import app.profile.PinCodeVerificationDialogFragment
import app.profile.ScreenType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

class DeviceListUpdater(
    private val viewModel: DeviceListFragment,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val result =
            withContext(Dispatchers.IO) { AllDevicesLoader(viewModel).load() }
        if (viewModel.isCancelled() || !viewModel.isAdded()) return
        result.onSuccess { response: DeviceListResponse ->
            val devices = response.devices
            // Both values are written before the dialog and rows are built, because the code below
            // reads them back from the fragment.
            viewModel.lastQuery = response.pinCode
            viewModel.setSelectedId(response.selectedId)
            val query = viewModel.lastQuery
            // A null or non-numeric pin skips the dialog; the device rows are still added below.
            if (query != null && TextUtils.isDigitsOnly(query)) {
                val dialog = PinCodeVerificationDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("screen", ScreenType.DEVICES)
                // The non-null assertion relies on lastQuery not changing since the null check two
                // lines above.
                bundle.putString("pin", viewModel.lastQuery!!)
                dialog.arguments = bundle
                dialog.show(
                    viewModel.getParentFragmentManager(),
                    "pin_ver_dialog"
                )
            }
            // An empty list adds nothing, not even the trailing string item, unlike
            // DeviceListLoader.
            if (devices.isNotEmpty()) {
                val sortedDevices = sortDevices(viewModel, devices).map {
                    // Selection compares strings, so selectedId 42 marks the device whose id is
                    // "42"; a null selectedId marks none.
                    DeviceItem(
                        it,
                        viewModel.getSelectedId()?.toString() == it.id
                    )
                }
                viewModel.getRowAdapter().addAll(viewModel.getRowAdapter().size(), sortedDevices)
                viewModel.getRowAdapter()
                    .add(viewModel.getString(R.string.preference_category_hardware_key))
            }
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
