/*
 * Holds a channel icon with an integer primary key and two sized image URLs, usable as a Gson
 * target and as a Realm object. The no-arg constructor forwards through the mask constructor to
 * the three-argument one. So every constructor path ends by setting all three fields through the
 * realmSet$ accessors. best() then chooses between the two URLs.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ChannelIcon extends RealmObject implements Serializable,
        uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface {

    /**
     * Realm primary key, so two stored icons cannot share an id. The no-arg constructor leaves it
     * at 0.
     */
    @PrimaryKey
    private int id;

    @SerializedName("url_100x100")
    private String url100x100;

    @SerializedName("url_250x250")
    private String url250x250;

    public ChannelIcon() {
        // Mask 7 sets bits 1, 2 and 4, so all three defaults apply: id 0 and both URLs null.
        this(0,null,null,7,null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Default-argument constructor: mask bits 1, 2 and 4 select the defaults for id, url100x100 and url250x250.
    public ChannelIcon(int i, String str, String str2, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? 0 : i, (i2 & 2) != 0 ? null : str, (i2 & 4) != 0 ? null : str2);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the proxy context before the three realmSet$ calls, since on a proxy those setters
     * go through state that the injection sets up.
     */
    public ChannelIcon(int i, String str, String str2) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(i);
        realmSet$url100x100(str);
        realmSet$url250x250(str2);
    }

    public final int getId() {
        return realmGet$id();
    }

    public final void setId(int i) {
        realmSet$id(i);
    }

    public final String getUrl100x100() {
        return realmGet$url100x100();
    }

    public final void setUrl100x100(String str) {
        realmSet$url100x100(str);
    }

    public final String getUrl250x250() {
        return realmGet$url250x250();
    }

    public final void setUrl250x250(String str) {
        realmSet$url250x250(str);
    }

    /**
     * Prefers the larger 250x250 URL, the reverse of AvatarImage.best(). With url250x250 null and
     * url100x100 "b" it returns "b"; with both null it returns null.
     */
    public final String best() {
        String bestUrl = realmGet$url250x250();
        return bestUrl == null ? realmGet$url100x100() : bestUrl;
    }

    /**
     * Direct field accessors for unmanaged instances; a Realm proxy overrides them.
     */
    @Override // io.realm.uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface
    public int realmGet$id() {
        return this.id;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface
    public String realmGet$url100x100() {
        return this.url100x100;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface
    public String realmGet$url250x250() {
        return this.url250x250;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface
    public void realmSet$id(int i) {
        this.id = i;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface
    public void realmSet$url100x100(String str) {
        this.url100x100 = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_ChannelIconRealmProxyInterface
    public void realmSet$url250x250(String str) {
        this.url250x250 = str;
    }
}
