/*
 * Delegates to the fragment's repository for the device list with its pin and selection metadata.
 */
package app.device

import app.dto.DeviceListResponse

class AllDevicesLoader(
    private val viewModel: DeviceListFragment
) {
    suspend fun load(): Result<DeviceListResponse> {
        return viewModel.deviceRepository.fetchDevicesWithMeta()
    }
}
