/*
 * Describes a user profile, with age limits and a user id, that Gson fills from JSON and Realm can
 * persist. Public getters and setters go through the realmGet$ and realmSet$ accessors rather than
 * the fields. A Realm proxy subclass can override those accessors, so it reads and writes managed
 * storage instead of the plain fields.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_ProfileRealmProxyInterface;

import java.io.Serializable;

import x7.i;

public class Profile extends RealmObject implements Serializable, uz_nirvanatv_base_api_model_ProfileRealmProxyInterface {
    private int id;
    @SerializedName("is_age_confirm")
    private Integer isAgeConfirm;
    @SerializedName("max_age")
    private Integer maxAge;
    @SerializedName("min_age")
    private Integer minAge;
    private String name;
    @SerializedName("user_id")
    private int userId;

    public Profile() {
        // Only a Realm proxy instance takes this branch, and it runs before the name is set, so a
        // proxy already has its context when realmSet$name is called.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Gives name an empty string rather than null; the age fields stay null, and id and userId
        // start at 0.
        realmSet$name("");
    }

    public final int getId() {
        return realmGet$id();
    }

    public final Integer getMaxAge() {
        return realmGet$maxAge();
    }

    public final Integer getMinAge() {
        return realmGet$minAge();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final int getUserId() {
        return realmGet$userId();
    }

    /**
     * Despite the is prefix, this returns the stored Integer, which stays null when nothing set
     * is_age_confirm; setAgeConfirm is its matching setter.
     */
    public final Integer isAgeConfirm() {
        return realmGet$isAgeConfirm();
    }

    public final void setAgeConfirm(Integer ageConfirm) {
        realmSet$isAgeConfirm(ageConfirm);
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final void setMaxAge(Integer maxAge) {
        realmSet$maxAge(maxAge);
    }

    public final void setMinAge(Integer minAge) {
        realmSet$minAge(minAge);
    }

    public final void setName(String name) {
        i.e(name, "<set-?>");
        realmSet$name(name);
    }

    public final void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public int realmGet$id() {
        return this.id;
    }

    public Integer realmGet$isAgeConfirm() {
        return this.isAgeConfirm;
    }

    public Integer realmGet$maxAge() {
        return this.maxAge;
    }

    public Integer realmGet$minAge() {
        return this.minAge;
    }

    public String realmGet$name() {
        return this.name;
    }

    public int realmGet$userId() {
        return this.userId;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$isAgeConfirm(Integer isAgeConfirm) {
        this.isAgeConfirm = isAgeConfirm;
    }

    public void realmSet$maxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public void realmSet$minAge(Integer minAge) {
        this.minAge = minAge;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
