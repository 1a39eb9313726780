/*
 * Describes a service with names, descriptions, localized texts, two images and two flags, which
 * Gson fills from snake_case keys and Realm can persist with id as its primary key. Accessors go
 * through realmGet$ and realmSet$ so a Realm proxy can serve managed data. The two flags arrive in
 * different forms: is_external as a boolean and is_renewable as an int, which isRenewable turns
 * into a boolean. Subscription refers to this type through its service field.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_ServiceRealmProxyInterface;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Service extends RealmObject implements Serializable, uz_nirvanatv_base_api_model_ServiceRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed service ids that callers can compare with getId; nothing in this class reads them.
     */
    public static final int ID_GOLD = 29;
    public static final int ID_MULTIKINO = 54;
    private String description;
    @PrimaryKey
    private int id;
    private PackageImage image;
    @SerializedName("is_external")
    private boolean isExternal;
    @SerializedName("is_renewable")
    private int isRenewableRaw;
    @SerializedName("localized_brief")
    private String localizedBrief;
    @SerializedName("localized_description")
    private String localizedDescription;
    @SerializedName("localized_name")
    private String localizedName;
    @SerializedName("mobile_image")
    private PackageImage mobileImage;
    private String name;

    /**
     * An empty holder for the static Companion field; the marker constructor only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Unlike Section, no field gets a default here. Every String and PackageImage getter returns
     * null until set, and id, isExternal and isRenewableRaw start at 0, false and 0.
     */
    public Service() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getDescription() {
        return realmGet$description();
    }

    public final int getId() {
        return realmGet$id();
    }

    public final PackageImage getImage() {
        return realmGet$image();
    }

    public final String getLocalizedBrief() {
        return realmGet$localizedBrief();
    }

    public final String getLocalizedDescription() {
        return realmGet$localizedDescription();
    }

    public final String getLocalizedName() {
        return realmGet$localizedName();
    }

    public final PackageImage getMobileImage() {
        return realmGet$mobileImage();
    }

    public final String getName() {
        return realmGet$name();
    }

    /**
     * Reads the boolean stored from is_external directly, with no conversion, unlike isRenewable.
     */
    public final boolean isExternal() {
        return realmGet$isExternal();
    }

    /**
     * Only the value 1 counts as renewable: 1 gives true, while 0, 2 or -1 all give false.
     */
    public final boolean isRenewable() {
        return realmGet$isRenewableRaw() == 1;
    }

    /**
     * Returns the stored int unchanged, so code that must tell apart values other than 0 and 1 can
     * still read them.
     */
    public final int isRenewableRaw() {
        return realmGet$isRenewableRaw();
    }

    public final void setDescription(String description) {
        realmSet$description(description);
    }

    public final void setExternal(boolean external) {
        realmSet$isExternal(external);
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final void setImage(PackageImage packageImage) {
        realmSet$image(packageImage);
    }

    public final void setLocalizedBrief(String localizedBrief) {
        realmSet$localizedBrief(localizedBrief);
    }

    public final void setLocalizedDescription(String localizedDescription) {
        realmSet$localizedDescription(localizedDescription);
    }

    public final void setLocalizedName(String localizedName) {
        realmSet$localizedName(localizedName);
    }

    public final void setMobileImage(PackageImage packageImage) {
        realmSet$mobileImage(packageImage);
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final void setRenewableRaw(int renewableRaw) {
        realmSet$isRenewableRaw(renewableRaw);
    }

    public String realmGet$description() {
        return this.description;
    }

    public int realmGet$id() {
        return this.id;
    }

    public PackageImage realmGet$image() {
        return this.image;
    }

    public boolean realmGet$isExternal() {
        return this.isExternal;
    }

    public int realmGet$isRenewableRaw() {
        return this.isRenewableRaw;
    }

    public String realmGet$localizedBrief() {
        return this.localizedBrief;
    }

    public String realmGet$localizedDescription() {
        return this.localizedDescription;
    }

    public String realmGet$localizedName() {
        return this.localizedName;
    }

    public PackageImage realmGet$mobileImage() {
        return this.mobileImage;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$image(PackageImage packageImage) {
        this.image = packageImage;
    }

    public void realmSet$isExternal(boolean isExternal) {
        this.isExternal = isExternal;
    }

    public void realmSet$isRenewableRaw(int isRenewableRaw) {
        this.isRenewableRaw = isRenewableRaw;
    }

    public void realmSet$localizedBrief(String localizedBrief) {
        this.localizedBrief = localizedBrief;
    }

    public void realmSet$localizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }

    public void realmSet$localizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public void realmSet$mobileImage(PackageImage packageImage) {
        this.mobileImage = packageImage;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
