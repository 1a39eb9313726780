/*
 * Fetches the authorised devices for the fragment's token from its device repository.
 */
package app.device

import uz.nirvanatv.app.domain.model.Device

class DeviceInfoLoader(
    private val viewModel: DeviceListFragment
) {
    suspend fun load(): Result<List<Device>> {
        return viewModel.deviceRepository.fetchAuthDevices(viewModel.getToken())
    }
}
