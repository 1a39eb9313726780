/*
 * Holds the optional metadata of a serialized response: pagination, pincode, device id, Android TV
 * version and APK fields, a warning, subtitles, and the next and previous files.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when a key is absent.
 */
@Serializable
data class MetaDto(
    val pagination: PaginationDto? = null,
    val pincode: String? = null,
    @SerialName("device_id") val deviceId: Int? = null,
    @SerialName("androidtv_last_version") val androidTvLastVersion: Int? = null,
    @SerialName("androidtv_last_version_name") val androidTvLastVersionName: String? = null,
    @SerialName("androidtv_min_version") val androidTvMinVersion: Int? = null,
    @SerialName("androidtv_apk") val androidTvApk: String? = null,
    val warn: OpsosWarnDto? = null,
    val subtitles: List<SubtitleDto>? = null,
    val next: FileDto? = null,
    val prev: FileDto? = null
)
