/*
 * Links a Service to an expiry date and an auto-renew flag under a primary key id, and can be
 * filled by Gson and stored in Realm. As in the other Realm models here, accessors pass through
 * realmGet$ and realmSet$ so a proxy can serve managed values. The constructor only injects the
 * proxy context and sets no defaults.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_SubscriptionRealmProxyInterface;

import java.io.Serializable;
import java.util.Date;

public class Subscription extends RealmObject implements Serializable, uz_nirvanatv_base_api_model_SubscriptionRealmProxyInterface {
    @SerializedName("auto_renew")
    private boolean autoRenew;
    /**
     * Can be null until set, since nothing here gives it a default, so code that reads the expiry
     * must allow for a missing date.
     */
    @SerializedName("expired_at")
    private Date expiredAt;
    @PrimaryKey
    private int id;
    /**
     * Holds the whole Service object, not its id; because Service is a RealmObject, in Realm this
     * is a link to a stored Service.
     */
    private Service service;

    public Subscription() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final boolean getAutoRenew() {
        return realmGet$autoRenew();
    }

    public final Date getExpiredAt() {
        return realmGet$expiredAt();
    }

    public final int getId() {
        return realmGet$id();
    }

    public final Service getService() {
        return realmGet$service();
    }

    public final void setAutoRenew(boolean autoRenew) {
        realmSet$autoRenew(autoRenew);
    }

    public final void setExpiredAt(Date date) {
        realmSet$expiredAt(date);
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final void setService(Service service) {
        realmSet$service(service);
    }

    public boolean realmGet$autoRenew() {
        return this.autoRenew;
    }

    public Date realmGet$expiredAt() {
        return this.expiredAt;
    }

    public int realmGet$id() {
        return this.id;
    }

    public Service realmGet$service() {
        return this.service;
    }

    public void realmSet$autoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void realmSet$expiredAt(Date date) {
        this.expiredAt = date;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$service(Service service) {
        this.service = service;
    }
}
