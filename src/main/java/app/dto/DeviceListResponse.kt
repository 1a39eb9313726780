package app.dto

import uz.nirvanatv.app.domain.model.Device

/** The user's devices, the id of the calling one and the PIN code the account's meta carries. */
class DeviceListResponse(
    val devices: List<Device>,
    currentDeviceId: Int?,
    deviceLimit: String?,
) {
    val selectedId: Int? = currentDeviceId
    val pinCode: String? = deviceLimit
}
