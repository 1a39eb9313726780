/*
 * Carries paging metadata that Gson reads from snake_case keys, plus an unrelated pincode string.
 * Callers ask hasMore whether another page exists. It trusts the nested Pagination object first,
 * then last_page, then a count passed in by the caller.
 */
package uz.nirvanatv.base.api.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import uz.nirvanatv.base.api.model.Pagination;

public final class Meta implements Serializable {

    @SerializedName("current_page")
    private Integer currentPage;

    @SerializedName("last_page")
    private Integer lastPage;

    private Pagination pagination;

    @SerializedName("per_page")
    private Integer perPage;

    private String pincode;

    private Integer total;

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final void setCurrentPage(Integer num) {
        this.currentPage = num;
    }

    public final Integer getLastPage() {
        return this.lastPage;
    }

    public final void setLastPage(Integer num) {
        this.lastPage = num;
    }

    public final Pagination getPagination() {
        return this.pagination;
    }

    public final void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public final Integer getPerPage() {
        return this.perPage;
    }

    public final void setPerPage(Integer num) {
        this.perPage = num;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final void setPincode(String str) {
        this.pincode = str;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setTotal(Integer num) {
        this.total = num;
    }

    /**
     * Checks its sources in order. A non-null pagination returns its own flag. Otherwise a
     * non-null lastPage returns i < lastPage, so i=2 with lastPage=3 gives true and i=3 gives
     * false. Otherwise it returns true only when i2 is above 0, so an i2 of 0 ends paging.
     */
    public final boolean hasMore(int i, int i2) {
        Pagination pagination = this.pagination;
        if (pagination != null) {
            return pagination.getHasMorePages();
        }
        Integer num = this.lastPage;
        if (num != null) {
            return i < num;
        }
        return i2 > 0;
    }
}
