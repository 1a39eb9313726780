/*
 * Holds version and download data read from JSON for two targets, phone Android and Android TV.
 * Each target has a numeric latest version, a display name for it, a numeric minimum version and
 * an apk string. Two flags named lw and pw sit alongside them. Every field is boxed or a String,
 * so any key missing from the JSON leaves null, and callers must handle that before unboxing.
 */
package uz.nirvanatv.base.api.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SectionsMeta implements Serializable {

    @SerializedName("android_apk")
    private String androidApk;

    /**
     * Integer version that pairs with the separate display text from android_last_version_name.
     */
    @SerializedName("android_last_version")
    private Integer androidLastVersion;

    @SerializedName("android_last_version_name")
    private String androidLastVersionName;

    /**
     * Minimum version as an Integer; unboxing it when the key was absent throws
     * NullPointerException.
     */
    @SerializedName("android_min_version")
    private Integer androidMinVersion;

    /**
     * The androidtv_ keys repeat the phone fields for the TV target. The apk key is androidtv_apk,
     * while its field is spelled androidTvApk.
     */
    @SerializedName("androidtv_last_version")
    private Integer androidTVLastVersion;

    @SerializedName("androidtv_last_version_name")
    private String androidTVLastVersionName;

    @SerializedName("androidtv_min_version")
    private Integer androidTVMinVersion;

    @SerializedName("androidtv_apk")
    private String androidTvApk;

    /**
     * lw and pw map to JSON keys of the same names. Boolean rather than boolean lets an absent key
     * stay null instead of reading as false.
     */
    private Boolean lw;

    private Boolean pw;

    public final String getAndroidApk() {
        return this.androidApk;
    }

    public final void setAndroidApk(String str) {
        this.androidApk = str;
    }

    public final Integer getAndroidLastVersion() {
        return this.androidLastVersion;
    }

    public final void setAndroidLastVersion(Integer num) {
        this.androidLastVersion = num;
    }

    public final String getAndroidLastVersionName() {
        return this.androidLastVersionName;
    }

    public final void setAndroidLastVersionName(String str) {
        this.androidLastVersionName = str;
    }

    public final Integer getAndroidMinVersion() {
        return this.androidMinVersion;
    }

    public final void setAndroidMinVersion(Integer num) {
        this.androidMinVersion = num;
    }

    public final Integer getAndroidTVLastVersion() {
        return this.androidTVLastVersion;
    }

    public final void setAndroidTVLastVersion(Integer num) {
        this.androidTVLastVersion = num;
    }

    public final String getAndroidTVLastVersionName() {
        return this.androidTVLastVersionName;
    }

    public final void setAndroidTVLastVersionName(String str) {
        this.androidTVLastVersionName = str;
    }

    public final Integer getAndroidTVMinVersion() {
        return this.androidTVMinVersion;
    }

    public final void setAndroidTVMinVersion(Integer num) {
        this.androidTVMinVersion = num;
    }

    public final String getAndroidTvApk() {
        return this.androidTvApk;
    }

    public final void setAndroidTvApk(String str) {
        this.androidTvApk = str;
    }

    public final Boolean getLw() {
        return this.lw;
    }

    public final void setLw(Boolean bool) {
        this.lw = bool;
    }

    public final Boolean getPw() {
        return this.pw;
    }

    public final void setPw(Boolean bool) {
        this.pw = bool;
    }
}
