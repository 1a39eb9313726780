/*
 * Holds one user's public data, mapped from JSON by Gson and storable by Realm as a RealmObject.
 * Each public getter and setter delegates to a matching realmGet$ or realmSet$ method instead of
 * touching the field. When Realm hands out a proxy subclass that overrides those methods, reads
 * and writes therefore reach the stored object. On a plain instance made with new, they just read
 * and write the fields below.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_UserRealmProxyInterface;

import java.io.Serializable;

public class User extends RealmObject implements Serializable, uz_nirvanatv_base_api_model_UserRealmProxyInterface {

    private String uid;
    private String name;
    private String role;
    private int id;
    private String type;
    private AvatarImage avatar;
    /**
     * Gson fills this from the JSON key is_gold, and the other annotated fields map snake_case
     * keys the same way, while unannotated fields use their own names.
     */
    @SerializedName("is_gold")
    private boolean isGold;
    private int karma;
    /**
     * Kept as a String, unlike the numeric counters around it, and nothing in this class parses
     * it.
     */
    @SerializedName("time_spent")
    private String timeSpent;
    @SerializedName("followers_count")
    private int followersCount;
    @SerializedName("view_count")
    private int viewCount;

    /**
     * Reads through realmGet$avatar rather than the field, so a Realm proxy's override answers for
     * managed objects; every getter below takes the same route.
     */
    public final AvatarImage getAvatar() {
        return realmGet$avatar();
    }

    public final int getFollowersCount() {
        return realmGet$followersCount();
    }

    public final int getId() {
        return realmGet$id();
    }

    public final int getKarma() {
        return realmGet$karma();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getRole() {
        return realmGet$role();
    }

    public final String getTimeSpent() {
        return realmGet$timeSpent();
    }

    public final String getType() {
        return realmGet$type();
    }

    public final String getUid() {
        return realmGet$uid();
    }

    public final int getViewCount() {
        return realmGet$viewCount();
    }

    public final boolean isGold() {
        return realmGet$isGold();
    }

    /**
     * Setters likewise go through realmSet$ so that writes on a managed object reach Realm; note
     * that setGold writes the isGold field.
     */
    public final void setAvatar(AvatarImage avatarImage) {
        realmSet$avatar(avatarImage);
    }

    public final void setFollowersCount(int followersCount) {
        realmSet$followersCount(followersCount);
    }

    public final void setGold(boolean gold) {
        realmSet$isGold(gold);
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final void setKarma(int karma) {
        realmSet$karma(karma);
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final void setRole(String role) {
        realmSet$role(role);
    }

    public final void setTimeSpent(String timeSpent) {
        realmSet$timeSpent(timeSpent);
    }

    public final void setType(String type) {
        realmSet$type(type);
    }

    public final void setUid(String uid) {
        realmSet$uid(uid);
    }

    public final void setViewCount(int viewCount) {
        realmSet$viewCount(viewCount);
    }

    /**
     * When this instance is a Realm proxy, its object context is injected before any accessor
     * runs; for a User created with new the check fails and nothing happens.
     */
    public User() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Default accessors act on the plain fields and are what an unmanaged instance uses.
     */
    public AvatarImage realmGet$avatar() {
        return this.avatar;
    }

    public int realmGet$followersCount() {
        return this.followersCount;
    }

    public int realmGet$id() {
        return this.id;
    }

    public boolean realmGet$isGold() {
        return this.isGold;
    }

    public int realmGet$karma() {
        return this.karma;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$role() {
        return this.role;
    }

    public String realmGet$timeSpent() {
        return this.timeSpent;
    }

    public String realmGet$type() {
        return this.type;
    }

    public String realmGet$uid() {
        return this.uid;
    }

    public int realmGet$viewCount() {
        return this.viewCount;
    }

    /**
     * Default mutators assign without checks, so null strings and any int, including negative
     * counts, are stored as given.
     */
    public void realmSet$avatar(AvatarImage avatarImage) {
        this.avatar = avatarImage;
    }

    public void realmSet$followersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$isGold(boolean isGold) {
        this.isGold = isGold;
    }

    public void realmSet$karma(int karma) {
        this.karma = karma;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$role(String role) {
        this.role = role;
    }

    public void realmSet$timeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    public void realmSet$viewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
