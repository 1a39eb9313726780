/*
 * Wraps account API calls that list and remove devices, turning each response into a Kotlin
 * Result. Every method catches any Exception from its call and returns it as a failure, so callers
 * get a Result instead of a throw. A failure carries the server's message where there is one,
 * otherwise a fixed fallback text. The only state is the injected API.
 */
package app.profile2

import app.data.mapper.toDevice
import app.dto.DeviceListResponse
import uz.nirvanatv.app.domain.model.Device

class DeviceRepository (
    val userApi: api.AccountApi
) {

    suspend fun fetchAuthDevices(token: String): Result<List<Device>> {
        return try {
            val response = userApi.getAuthDevices(token)
            // A response needs both the success flag and non-null data; a successful response with
            // null data still becomes a failure.
            if (response.success && response.data != null) {
                val devices = response.data.map { it.toDevice() }
                Result.success(devices)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get auth devices"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchDevicesWithMeta(
    ): Result<DeviceListResponse> {
        return try {
            val meta = userApi.getDevices()
            // Only the presence of data is checked here; no success flag is read.
            if (meta.data != null) {
                val devices = meta.data.map { it.toDevice() }
                // When meta is null, both currentDeviceId and deviceLimit stay null while the
                // device list is still returned.
                Result.success(DeviceListResponse(
                    devices = devices,
                    currentDeviceId = meta.meta?.deviceId,
                    deviceLimit = meta.meta?.pincode
                ))
            } else {
                Result.failure(Exception(meta.message ?: "Failed to get devices"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun removeDevices(token: String, deviceIds: ArrayList<String>): Result<Unit> {
        return try {
            val response = userApi.removeAuthDevices(token, deviceIds)
            if (response.success) {
                Result.success(Unit)
            } else {
                // Field errors take priority over the message: errors {"ids": ["a", "b"]} gives
                // "a\nb". If errors is null, the message is used, then the fallback.
                val errorMessage = response.errors?.values?.flatten()?.joinToString("\n")
                    ?: response.message ?: "Failed to remove devices"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun removeDevicesByIds(token: String, deviceIds: ArrayList<String>): Result<Unit> {
        return try {
            // Builds its result the same way as removeDevices, but calls a different endpoint,
            // passing the ids first and the token second.
            val response = userApi.removeDevices(deviceIds, token)
            if (response.success) {
                Result.success(Unit)
            } else {
                val errorMessage = response.errors?.values?.flatten()?.joinToString("\n")
                    ?: response.message ?: "Failed to remove devices"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
