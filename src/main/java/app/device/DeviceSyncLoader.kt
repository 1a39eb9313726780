/*
 * Asks the repository to remove the listed device ids using the fragment's token.
 */
package app.device

class DeviceSyncLoader(
    private val viewModel: DeviceListFragment,
    private val devices: ArrayList<String>
) {
    suspend fun load(): Result<Unit> {
        return viewModel.deviceRepository.removeDevices(viewModel.getToken(), devices)
    }
}
