/*
 * Represents a catalog section with an id primary key, name, type, category and icon, which can be
 * stored in Realm and filled from JSON. Getters and setters route through realmGet$ and realmSet$
 * so a Realm proxy can supply managed values. displayName builds a label from name and type. The
 * public constants hold fixed strings and one int and have no logic of their own here.
 */
package uz.nirvanatv.base.api.model;

import kotlin.text.StringsKt;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_SectionRealmProxyInterface;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import x7.i;

public class Section extends RealmObject implements Serializable, uz_nirvanatv_base_api_model_SectionRealmProxyInterface {
    public static final String CATEGORY_AMEDIATEKA = "amediateka";
    public static final String CATEGORY_MORETV = "moretv";
    public static final String CATEGORY_UZBEK = "uzbek";
    public static final String CATEGORY_ZORTV = "zortv";
    public static final Companion Companion = new Companion(null);
    public static final int ID_ALLMOVIES = 1;
    public static final String TYPE_GO = "go";
    public static final String TYPE_IPTV = "iptv";
    public static final String TYPE_MUSIC = "music";
    public static final String TYPE_OFFLINE = "offline";
    public static final String TYPE_PROVIDER = "provider";
    public static final String TYPE_RADIO = "radio";
    private String category;
    private String icon;
    /**
     * Realm treats id as the primary key, so two stored sections with the same id cannot exist as
     * separate objects.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String type;

    /**
     * Has no members and exists only as the type of the static Companion field; its marker
     * constructor just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Category, name and type start as empty strings, so their getters and displayName return
     * non-null text on a fresh object; icon alone stays null.
     */
    public Section() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$category("");
        realmSet$name("");
        realmSet$type("");
    }

    /**
     * Example: a name of "  " with type "iptv" gives "iptv", and a name of "Kino" gives "Kino".
     * Because the constructor sets type to "", a section with a blank name and no type gives "".
     */
    public final String displayName() {
        String currentName = getName();
        // Falls back to the type when the name is blank
        return StringsKt.isBlank(currentName) ? getType() : currentName;
    }

    public final String getCategory() {
        return realmGet$category();
    }

    public final String getIcon() {
        return realmGet$icon();
    }

    public final int getId() {
        return realmGet$id();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getType() {
        return realmGet$type();
    }

    public final void setCategory(String category) {
        i.e(category, "<set-?>");
        realmSet$category(category);
    }

    public final void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final void setName(String name) {
        i.e(name, "<set-?>");
        realmSet$name(name);
    }

    public final void setType(String type) {
        i.e(type, "<set-?>");
        realmSet$type(type);
    }

    public String realmGet$category() {
        return this.category;
    }

    public String realmGet$icon() {
        return this.icon;
    }

    public int realmGet$id() {
        return this.id;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$type() {
        return this.type;
    }

    public void realmSet$category(String category) {
        this.category = category;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }
}
