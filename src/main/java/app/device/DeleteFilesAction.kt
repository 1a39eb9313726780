/*
 * Asks the fragment's device repository to remove the given ids under the fragment's last query.
 */
package app.device

class DeleteFilesAction(
    private val fragment: DeviceListFragment,
    private val files: java.util.ArrayList<String>
) {
    suspend operator fun invoke(): Result<Unit> {
        return fragment.deviceRepository.removeDevicesByIds(fragment.lastQuery, files)
    }
}
