/*
 * Holds the signed-in account's data, mapped from JSON by Gson and storable by Realm, and builds a
 * display name from it. Public getters and setters delegate to realmGet$ and realmSet$ methods so
 * that a Realm proxy subclass can redirect them to the stored object. The query map is the
 * exception: it is marked @Ignore, so Realm does not store it, and its accessors use the field
 * directly. displayName combines the account name with the name of the profile on the current
 * device.
 */
package uz.nirvanatv.base.api.model;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;
import io.realm.uz_nirvanatv_base_api_model_UserMeRealmProxyInterface;

import java.io.Serializable;
import java.util.Map;

import uz.nirvanatv.base.api.meta.UserMeMeta;

public class UserMe extends RealmObject implements Serializable, uz_nirvanatv_base_api_model_UserMeRealmProxyInterface {

    @SerializedName("is_gold")
    private boolean isGold;
    private AvatarImage avatar;
    /**
     * Boxed Double here and Integer for multiplier, so these stay null when the JSON lacks them,
     * unlike the primitive fields, which fall back to 0 or false.
     */
    private Double balance;
    @SerializedName("balance_currency")
    private String balanceCurrency;
    /**
     * displayName reaches a profile name only through this device, then its profile, then that
     * profile's name.
     */
    private Device device;
    @SerializedName("has_password")
    private boolean hasPassword;
    @Ignore
    private Map<String, String> query;
    @SerializedName("profiles_count")
    private int profilesCount;
    private String email;
    private int id;
    private UserMeMeta meta;

    private Integer multiplier;
    private String name;
    private String uid;
    @SerializedName("payment_enabled")
    private boolean isPaymentEnabled;
    @SerializedName("show_admob")
    private boolean showAdmob;
    @SerializedName("is_ums_user")
    private boolean isUmsUser;
    @SerializedName("is_allow_delete_comments")
    private boolean isAllowDeleteComments;

    /** User name, followed by the current device profile name in parentheses when one is set. */
    public final String displayName() {
        // profile is assigned inside the condition, so one lookup serves both the null check and
        // the later getName call.
        Profile profile;
        String userName;
        Device currentDevice = realmGet$device();
        String profileName = null;
        // A missing device or a device without a profile leaves profileName null, which sends the
        // method down the plain-name branch.
        if (!(currentDevice == null || (profile = currentDevice.getProfile()) == null)) {
            String name = profile.getName();
            // A blank profile name, for example only spaces, counts as none, so it never yields
            // parentheses with nothing visible inside.
            if (!(name == null || StringsKt.isBlank(name))) {
                profileName = name;
            }
        }
        String fallback = "";
        // With no usable profile name, the account name is returned alone: name Ann gives Ann, and
        // a null name gives an empty string.
        if (profileName == null) {
            userName = realmGet$name();
            if (userName == null) {
                return fallback;
            }
            return userName;
        }
        // With a profile present, name Ann and profile Kids give Ann (Kids); a null account name
        // is replaced by the empty fallback, giving " (Kids)" with a leading space.
        StringBuilder sb = new StringBuilder();
        String ownName = realmGet$name();
        if (ownName != null) {
            fallback = ownName;
        }
        sb.append(fallback);
        sb.append(" (");
        sb.append(profileName);
        sb.append(')');
        return sb.toString();
    }

    public final AvatarImage getAvatar() {
        return realmGet$avatar();
    }

    public final Double getBalance() {
        return realmGet$balance();
    }

    public final String getBalanceCurrency() {
        return realmGet$balanceCurrency();
    }

    public final Device getDevice() {
        return realmGet$device();
    }

    public final String getEmail() {
        return realmGet$email();
    }

    public final boolean getHasPassword() {
        return realmGet$hasPassword();
    }

    public final int getId() {
        return realmGet$id();
    }

    public final UserMeMeta getMeta() {
        return realmGet$meta();
    }

    public final Integer getMultiplier() {
        return realmGet$multiplier();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final int getProfilesCount() {
        return realmGet$profilesCount();
    }

    /**
     * Reads the field directly rather than through a realmGet$ method, matching its exclusion from
     * Realm storage.
     */
    public final Map<String, String> getQuery() {
        return this.query;
    }

    public final boolean getShowAdmob() {
        return realmGet$showAdmob();
    }

    public final String getUid() {
        return realmGet$uid();
    }

    public final boolean isAllowDeleteComments() {
        return realmGet$isAllowDeleteComments();
    }

    public final boolean isGold() {
        return realmGet$isGold();
    }

    public final boolean isPaymentEnabled() {
        return realmGet$isPaymentEnabled();
    }

    public final boolean isUmsUser() {
        return realmGet$isUmsUser();
    }

    /**
     * Setter names drop the is prefix: setAllowDeleteComments, setGold, setPaymentEnabled and
     * setUmsUser write isAllowDeleteComments, isGold, isPaymentEnabled and isUmsUser.
     */
    public final void setAllowDeleteComments(boolean allowDeleteComments) {
        realmSet$isAllowDeleteComments(allowDeleteComments);
    }

    public final void setAvatar(AvatarImage avatarImage) {
        realmSet$avatar(avatarImage);
    }

    /**
     * Accepts null, which clears the balance; nothing checks the sign of the amount or whether it
     * matches balanceCurrency.
     */
    public final void setBalance(Double balance) {
        realmSet$balance(balance);
    }

    public final void setBalanceCurrency(String balanceCurrency) {
        realmSet$balanceCurrency(balanceCurrency);
    }

    public final void setDevice(Device device) {
        realmSet$device(device);
    }

    public final void setEmail(String email) {
        realmSet$email(email);
    }

    public final void setGold(boolean gold) {
        realmSet$isGold(gold);
    }

    public final void setHasPassword(boolean hasPassword) {
        realmSet$hasPassword(hasPassword);
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final void setMeta(UserMeMeta userMeMeta) {
        realmSet$meta(userMeMeta);
    }

    public final void setMultiplier(Integer multiplier) {
        realmSet$multiplier(multiplier);
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final void setPaymentEnabled(boolean paymentEnabled) {
        realmSet$isPaymentEnabled(paymentEnabled);
    }

    public final void setProfilesCount(int profilesCount) {
        realmSet$profilesCount(profilesCount);
    }

    /**
     * Stores the caller's map reference itself, so later changes the caller makes to that map show
     * through getQuery.
     */
    public final void setQuery(Map<String, String> map) {
        this.query = map;
    }

    public final void setShowAdmob(boolean showAdmob) {
        realmSet$showAdmob(showAdmob);
    }

    public final void setUid(String uid) {
        realmSet$uid(uid);
    }

    public final void setUmsUser(boolean umsUser) {
        realmSet$isUmsUser(umsUser);
    }

    /**
     * A Realm proxy gets its object context injected here before use; a UserMe made with new skips
     * this step.
     */
    public UserMe() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Plain field accessors, used as they are by unmanaged instances; displayName and the public
     * getters call these rather than the fields.
     */
    public AvatarImage realmGet$avatar() {
        return this.avatar;
    }

    public Double realmGet$balance() {
        return this.balance;
    }

    public String realmGet$balanceCurrency() {
        return this.balanceCurrency;
    }

    public Device realmGet$device() {
        return this.device;
    }

    public String realmGet$email() {
        return this.email;
    }

    public boolean realmGet$hasPassword() {
        return this.hasPassword;
    }

    public int realmGet$id() {
        return this.id;
    }

    public boolean realmGet$isAllowDeleteComments() {
        return this.isAllowDeleteComments;
    }

    public boolean realmGet$isGold() {
        return this.isGold;
    }

    public boolean realmGet$isPaymentEnabled() {
        return this.isPaymentEnabled;
    }

    public boolean realmGet$isUmsUser() {
        return this.isUmsUser;
    }

    public UserMeMeta realmGet$meta() {
        return this.meta;
    }

    public Integer realmGet$multiplier() {
        return this.multiplier;
    }

    public String realmGet$name() {
        return this.name;
    }

    public int realmGet$profilesCount() {
        return this.profilesCount;
    }

    public boolean realmGet$showAdmob() {
        return this.showAdmob;
    }

    public String realmGet$uid() {
        return this.uid;
    }

    /**
     * Plain field assignments with no checks; boxed parameters such as balance and multiplier
     * accept null.
     */
    public void realmSet$avatar(AvatarImage avatarImage) {
        this.avatar = avatarImage;
    }

    public void realmSet$balance(Double balance) {
        this.balance = balance;
    }

    public void realmSet$balanceCurrency(String balanceCurrency) {
        this.balanceCurrency = balanceCurrency;
    }

    public void realmSet$device(Device device) {
        this.device = device;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$hasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$isAllowDeleteComments(boolean isAllowDeleteComments) {
        this.isAllowDeleteComments = isAllowDeleteComments;
    }

    public void realmSet$isGold(boolean isGold) {
        this.isGold = isGold;
    }

    public void realmSet$isPaymentEnabled(boolean isPaymentEnabled) {
        this.isPaymentEnabled = isPaymentEnabled;
    }

    public void realmSet$isUmsUser(boolean isUmsUser) {
        this.isUmsUser = isUmsUser;
    }

    public void realmSet$meta(UserMeMeta userMeMeta) {
        this.meta = userMeMeta;
    }

    public void realmSet$multiplier(Integer multiplier) {
        this.multiplier = multiplier;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$profilesCount(int profilesCount) {
        this.profilesCount = profilesCount;
    }

    public void realmSet$showAdmob(boolean showAdmob) {
        this.showAdmob = showAdmob;
    }

    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
