/*
 * Holds a single small image URL for a package, read from url_small by Gson and storable in Realm.
 * The public getter and setter go through realmGet$/realmSet$ accessors that a Realm proxy
 * overrides.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_PackageImageRealmProxyInterface;

import java.io.Serializable;

public class PackageImage extends RealmObject implements Serializable,
        uz_nirvanatv_base_api_model_PackageImageRealmProxyInterface {

    @SerializedName("url_small")
    private String urlSmall;

    /**
     * Only attaches the proxy context when this is a Realm proxy; urlSmall starts null.
     */
    public PackageImage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getUrlSmall() {
        return realmGet$urlSmall();
    }

    public final void setUrlSmall(String str) {
        realmSet$urlSmall(str);
    }

    /**
     * Direct field access for unmanaged instances.
     */
    @Override // io.realm.uz_nirvanatv_base_api_model_PackageImageRealmProxyInterface
    public String realmGet$urlSmall() {
        return this.urlSmall;
    }

    @Override // io.realm.uz_nirvanatv_base_api_model_PackageImageRealmProxyInterface
    public void realmSet$urlSmall(String str) {
        this.urlSmall = str;
    }
}
