/*
 * Describes a voucher mapped from JSON by Gson, including the services it covers, held both as
 * integer ids and as Service objects. It is a plain Serializable class, not stored by Realm, and
 * its accessors read and write the fields directly. The no-argument constructor goes through the
 * mask constructor with every bit set. A voucher built that way starts with null references, zeros
 * and two empty lists.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import x7.i;

public final class Voucher implements Serializable {

    private String code;
    private int discount;

    @SerializedName("expired_at")
    private Date expiredAt;
    private Integer id;
    private int period;
    private ArrayList<Integer> services;

    @SerializedName("services_objects")
    private ArrayList<Service> servicesObjects;
    private String type;

    @SerializedName("used_at")
    private Date usedAt;
    @SerializedName("used_user")
    private User usedUser;

    public final String getCode() {
        return this.code;
    }

    public final int getDiscount() {
        return this.discount;
    }

    public final Date getExpiredAt() {
        return this.expiredAt;
    }

    public final Integer getId() {
        return this.id;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final ArrayList<Integer> getServices() {
        return this.services;
    }

    public final ArrayList<Service> getServicesObjects() {
        return this.servicesObjects;
    }

    public final String getType() {
        return this.type;
    }

    public final Date getUsedAt() {
        return this.usedAt;
    }

    public final User getUsedUser() {
        return this.usedUser;
    }

    /**
     * Passes type and the string of VoucherType.DEFAULT, which is default, to i.a and returns that
     * result; a null type is passed on as it is.
     */
    public final boolean isDefault() {
        return i.a(this.type, VoucherType.DEFAULT.getType());
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDiscount(int discount) {
        this.discount = discount;
    }

    public final void setExpiredAt(Date date) {
        this.expiredAt = date;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setPeriod(int period) {
        this.period = period;
    }

    public final void setServices(ArrayList<Integer> list) {
        // The list goes to i.e with the name <set-?> before it replaces the current list;
        // setServicesObjects does the same.
        i.e(list, "<set-?>");
        this.services = list;
    }

    public final void setServicesObjects(ArrayList<Service> list) {
        i.e(list, "<set-?>");
        this.servicesObjects = list;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUsedAt(Date date) {
        this.usedAt = date;
    }

    public final void setUsedUser(User user) {
        this.usedUser = user;
    }

    @Override
    public String toString() {
        // Only code, services and discount appear, e.g. Voucher(code=ABC, services=[1, 2],
        // discount=10); a null code prints as null.
        String codeValue = this.code;
        ArrayList<Integer> serviceIds = this.services;
        int discountValue = this.discount;
        return "Voucher(code=" + codeValue + ", services=" + serviceIds + ", discount=" + discountValue + ")";
    }

    public Voucher(Integer id, String code, ArrayList<Integer> services, int discount, Date usedAt, Date expiredAt, ArrayList<Service> servicesObjects, int period, String type, User usedUser) {
        // services and servicesObjects go to i.e before any field is set; the other reference
        // arguments may be null.
        i.e(services, "services");
        i.e(servicesObjects, "servicesObjects");
        this.id = id;
        this.code = code;
        this.services = services;
        this.discount = discount;
        this.usedAt = usedAt;
        this.expiredAt = expiredAt;
        this.servicesObjects = servicesObjects;
        this.period = period;
        this.type = type;
        this.usedUser = usedUser;
    }

    public Voucher() {
        // Mask 1023 sets all ten bits, 1 through 512, so every argument here is replaced: id,
        // code, dates, type and user become null, the numbers become 0, and both lists become new
        // empty ArrayLists.
        this((Integer) null, (String) null, (ArrayList) null, 0, (Date) null, (Date) null, (ArrayList) null, 0, (String) null, (User) null, 1023, (DefaultConstructorMarker) null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public /* synthetic */ Voucher(Integer id, String code, ArrayList services, int discount, Date usedAt, Date expiredAt, ArrayList servicesObjects, int period, String type, User usedUser, int mask, DefaultConstructorMarker marker) {
        // Bit order follows parameter order, from 1 for id to 512 for usedUser; for example, mask
        // 68 (4 + 64) swaps in fresh lists for services and servicesObjects and keeps the rest as
        // passed.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? new ArrayList() : services, (mask & 8) != 0 ? 0 : discount, (mask & 16) != 0 ? null : usedAt, (mask & 32) != 0 ? null : expiredAt, (mask & 64) != 0 ? new ArrayList() : servicesObjects, (mask & 128) != 0 ? 0 : period, (mask & 256) != 0 ? null : type, (mask & 512) != 0 ? null : usedUser);
    }
}
