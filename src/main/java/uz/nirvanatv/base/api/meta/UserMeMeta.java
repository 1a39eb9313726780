/*
 * Stores per-user metadata that Gson fills from JSON and Realm can persist. Each public getter and
 * setter delegates to a realmGet$ or realmSet$ accessor. On a plain instance these accessors touch
 * the fields directly, while a Realm proxy subclass overrides them to read and write the database,
 * so code outside the accessors should not use the fields. The constructor attaches the proxy
 * context when there is one and then sets isAgeConfirm to "1".
 */
package uz.nirvanatv.base.api.meta;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface;

import java.io.Serializable;
import java.util.Date;

public class UserMeMeta extends RealmObject implements Serializable,
        uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface {

    private Date birthday;

    /**
     * Storage limit and usage are nullable Longs, so an absent key stays null rather than 0.
     */
    @SerializedName("go_storage_limit")
    private Long goStorageLimit;

    @SerializedName("go_storage_requested_at")
    private Date goStorageRequestedAt;

    @SerializedName("go_storage_used")
    private Long goStorageUsed;

    /**
     * Kept as a String rather than a boolean. Its getter is named isAgeConfirm but returns that
     * String.
     */
    @SerializedName("is_age_confirm")
    private String isAgeConfirm;

    private String pincode;

    private String sex;

    /**
     * Injection comes first because, on a proxy, the realmSet$ call below goes through proxy state
     * that this call sets up.
     */
    public UserMeMeta() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Gson builds the object through this no-arg constructor, so the value survives when the
        // JSON omits is_age_confirm.
        realmSet$isAgeConfirm("1");
    }

    public final String getSex() {
        return realmGet$sex();
    }

    public final void setSex(String str) {
        realmSet$sex(str);
    }

    public final Date getBirthday() {
        return realmGet$birthday();
    }

    public final void setBirthday(Date date) {
        realmSet$birthday(date);
    }

    public final Long getGoStorageLimit() {
        return realmGet$goStorageLimit();
    }

    public final void setGoStorageLimit(Long l) {
        realmSet$goStorageLimit(l);
    }

    public final Date getGoStorageRequestedAt() {
        return realmGet$goStorageRequestedAt();
    }

    public final void setGoStorageRequestedAt(Date date) {
        realmSet$goStorageRequestedAt(date);
    }

    public final Long getGoStorageUsed() {
        return realmGet$goStorageUsed();
    }

    public final void setGoStorageUsed(Long l) {
        realmSet$goStorageUsed(l);
    }

    public final String getPincode() {
        return realmGet$pincode();
    }

    public final void setPincode(String str) {
        realmSet$pincode(str);
    }

    /**
     * Named like a boolean test but returns the stored String, for example "1".
     */
    public final String isAgeConfirm() {
        return realmGet$isAgeConfirm();
    }

    public final void setAgeConfirm(String str) {
        realmSet$isAgeConfirm(str);
    }

    /**
     * Plain field reads used when the object is not managed; a Realm proxy overrides each of these
     * accessors.
     */
    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public Date realmGet$birthday() {
        return this.birthday;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public Long realmGet$goStorageLimit() {
        return this.goStorageLimit;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public Date realmGet$goStorageRequestedAt() {
        return this.goStorageRequestedAt;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public Long realmGet$goStorageUsed() {
        return this.goStorageUsed;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public String realmGet$isAgeConfirm() {
        return this.isAgeConfirm;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public String realmGet$pincode() {
        return this.pincode;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public String realmGet$sex() {
        return this.sex;
    }

    /**
     * Plain field writes. On a managed proxy the override writes to the database instead, which
     * needs an open write transaction.
     */
    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public void realmSet$birthday(Date date) {
        this.birthday = date;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public void realmSet$goStorageLimit(Long l) {
        this.goStorageLimit = l;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public void realmSet$goStorageRequestedAt(Date date) {
        this.goStorageRequestedAt = date;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public void realmSet$goStorageUsed(Long l) {
        this.goStorageUsed = l;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public void realmSet$isAgeConfirm(String str) {
        this.isAgeConfirm = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public void realmSet$pincode(String str) {
        this.pincode = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_meta_UserMeMetaRealmProxyInterface
    public void realmSet$sex(String str) {
        this.sex = str;
    }
}
