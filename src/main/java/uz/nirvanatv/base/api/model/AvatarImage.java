/*
 * Holds an avatar's id and up to four image URLs, read by Gson and storable in Realm. It uses the
 * same realmGet$/realmSet$ accessor pattern as the other model classes, and best() picks one URL
 * by a fixed preference.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface;

import java.io.Serializable;

public class AvatarImage extends RealmObject implements Serializable,
        uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface {

    /**
     * Plain int id with no primary key annotation. It is 0 when the JSON omits it, and Realm does
     * not enforce uniqueness on it.
     */
    private int id;

    private String url;

    /**
     * Sized variants map from url_WxH keys. Any of them may be null, and best() relies on that.
     */
    @SerializedName("url_100x100")
    private String url100x100;

    @SerializedName("url_200x200")
    private String url200x200;

    @SerializedName("url_250x250")
    private String url250x250;

    /**
     * Only injects the proxy context; no field gets a default, so all URLs start null.
     */
    public AvatarImage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final int getId() {
        return realmGet$id();
    }

    public final void setId(int i) {
        realmSet$id(i);
    }

    public final String getUrl() {
        return realmGet$url();
    }

    public final void setUrl(String str) {
        realmSet$url(str);
    }

    public final String getUrl200x200() {
        return realmGet$url200x200();
    }

    public final void setUrl200x200(String str) {
        realmSet$url200x200(str);
    }

    public final String getUrl250x250() {
        return realmGet$url250x250();
    }

    public final void setUrl250x250(String str) {
        realmSet$url250x250(str);
    }

    public final String getUrl100x100() {
        return realmGet$url100x100();
    }

    public final void setUrl100x100(String str) {
        realmSet$url100x100(str);
    }

    // First available of 100x100, 250x250, 200x200, then the plain url.
    public final String best() {
        // Example: with url100x100 null and url250x250 "a", it returns "a" without looking
        // further. With all three sized URLs null, it falls through to url, which may itself be
        // null.
        String bestUrl = realmGet$url100x100();
        if (bestUrl == null) {
            bestUrl = realmGet$url250x250();
            if (bestUrl == null) {
                bestUrl = realmGet$url200x200();
                return bestUrl == null ? realmGet$url() : bestUrl;
            }
        }
        return bestUrl;
    }

    /**
     * The public getters go through these accessors rather than the fields. On unmanaged copies
     * the accessors read and write the fields directly, and a managed Realm proxy overrides them.
     */
    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public int realmGet$id() {
        return this.id;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public String realmGet$url() {
        return this.url;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public String realmGet$url100x100() {
        return this.url100x100;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public String realmGet$url200x200() {
        return this.url200x200;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public String realmGet$url250x250() {
        return this.url250x250;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public void realmSet$id(int i) {
        this.id = i;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public void realmSet$url(String str) {
        this.url = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public void realmSet$url100x100(String str) {
        this.url100x100 = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public void realmSet$url200x200(String str) {
        this.url200x200 = str;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_AvatarImageRealmProxyInterface
    public void realmSet$url250x250(String str) {
        this.url250x250 = str;
    }
}
