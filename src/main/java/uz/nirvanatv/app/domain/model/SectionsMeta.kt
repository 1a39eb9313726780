/*
 * Android TV version fields and an APK string, each nullable and defaulting to null.
 */
package uz.nirvanatv.app.domain.model

data class SectionsMeta(
    val androidTvLastVersion: Int? = null,
    val androidTvLastVersionName: String? = null,
    val androidTvMinVersion: Int? = null,
    val androidTvApk: String? = null,
)
