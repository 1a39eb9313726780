/*
 * Describes a device entry read from JSON by Gson and storable in Realm. It holds a string id,
 * brand and model, an optional mobile number, two nullable flags, a last-active time and a linked
 * Profile. All public accessors go through the realmGet$/realmSet$ methods. A Realm proxy subclass
 * overrides those methods to read and write the database, while plain instances use the fields
 * directly.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface;

import java.io.Serializable;
import java.util.Date;

public class Device extends RealmObject implements Serializable, uz_nirvanatv_base_api_model_DeviceRealmProxyInterface {

    /**
     * Parsed from active_at into a Date. The accepted text format depends on how the Gson instance
     * is configured.
     */
    @SerializedName("active_at")
    private Date activeAt;

    private String brand;
    /**
     * The id is a String with no primary key annotation. Realm does not enforce its uniqueness,
     * and it stays null until set.
     */
    private String id;

    /**
     * Boxed Boolean, so null means the key was absent, which differs from false. The getter is
     * isNotifyEnabled and the setter is setNotifyEnabled.
     */
    @SerializedName("is_notify_enabled")
    private Boolean isNotifyEnabled;

    @SerializedName("mobile_number")
    private String mobileNumber;

    private String model;

    /**
     * Nullable like isNotifyEnabled; unboxing it when it holds no value throws
     * NullPointerException.
     */
    @SerializedName("need_mobile_confirm")
    private Boolean needMobileConfirm;

    /**
     * Has no SerializedName, so Gson reads it from a profile key. Realm stores it as a link to
     * another object rather than as plain columns of this one.
     */
    private Profile profile;

    /**
     * Only attaches the proxy context; no field gets a default value.
     */
    public Device() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getId() {
        return realmGet$id();
    }

    public final void setId(String str) {
        realmSet$id(str);
    }

    public final String getBrand() {
        return realmGet$brand();
    }

    public final void setBrand(String str) {
        realmSet$brand(str);
    }

    public final String getModel() {
        return realmGet$model();
    }

    public final void setModel(String str) {
        realmSet$model(str);
    }

    public final String getMobileNumber() {
        return realmGet$mobileNumber();
    }

    public final void setMobileNumber(String str) {
        realmSet$mobileNumber(str);
    }

    /**
     * Returns the boxed value as is, so callers get null rather than false when the flag is
     * unknown.
     */
    public final Boolean isNotifyEnabled() {
        return realmGet$isNotifyEnabled();
    }

    public final void setNotifyEnabled(Boolean bool) {
        realmSet$isNotifyEnabled(bool);
    }

    public final Boolean getNeedMobileConfirm() {
        return realmGet$needMobileConfirm();
    }

    public final void setNeedMobileConfirm(Boolean bool) {
        realmSet$needMobileConfirm(bool);
    }

    public final Date getActiveAt() {
        return realmGet$activeAt();
    }

    public final void setActiveAt(Date date) {
        realmSet$activeAt(date);
    }

    /**
     * On a managed object the proxy returns the linked object from the database; on a plain one it
     * returns the field.
     */
    public final Profile getProfile() {
        return realmGet$profile();
    }

    public final void setProfile(Profile profile) {
        realmSet$profile(profile);
    }

    /**
     * Unmanaged field reads. The Realm proxy overrides each accessor, which is why the public
     * getters call these instead of the fields.
     */
    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public Date realmGet$activeAt() {
        return this.activeAt;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public String realmGet$brand() {
        return this.brand;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public String realmGet$id() {
        return this.id;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public Boolean realmGet$isNotifyEnabled() {
        return this.isNotifyEnabled;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public String realmGet$mobileNumber() {
        return this.mobileNumber;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public String realmGet$model() {
        return this.model;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public Boolean realmGet$needMobileConfirm() {
        return this.needMobileConfirm;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public Profile realmGet$profile() {
        return this.profile;
    }

    /**
     * Unmanaged field writes. On a managed proxy the overriding setter writes to the database and
     * needs an open write transaction.
     */
    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public void realmSet$activeAt(Date date) {
        this.activeAt = date;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public void realmSet$brand(String str) {
        this.brand = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public void realmSet$id(String str) {
        this.id = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public void realmSet$isNotifyEnabled(Boolean bool) {
        this.isNotifyEnabled = bool;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public void realmSet$mobileNumber(String str) {
        this.mobileNumber = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public void realmSet$model(String str) {
        this.model = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public void realmSet$needMobileConfirm(Boolean bool) {
        this.needMobileConfirm = bool;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_DeviceRealmProxyInterface
    public void realmSet$profile(Profile profile) {
        this.profile = profile;
    }
}
