/*
 * Holds one role row's paging state: the role key, its list row and card adapter, plus the mutable
 * pagination and an in-flight flag read by PersonFragment.loadNextPage.
 */
package app.movie.detail;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import kotlin.jvm.internal.Intrinsics;

import uz.nirvanatv.app.domain.model.Pagination;

public final class RoleRowState {
    public final String role;
    public final ListRow row;
    public final ArrayObjectAdapter adapter;
    public Pagination pagination;
    public boolean isLoading;

    public RoleRowState(String role, ListRow row, ArrayObjectAdapter adapter) {
        this.role = role;
        this.row = row;
        this.adapter = adapter;
        // Each row gets its own Pagination, so rows page independently.
        this.pagination = new Pagination(0, true, 20, 0, null);
        this.isLoading = false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoleRowState)) return false;
        RoleRowState o = (RoleRowState) other;
        // Compares all five fields, the mutable ones included, with null-safe checks.
        return Intrinsics.areEqual(role, o.role) && Intrinsics.areEqual(row, o.row) && Intrinsics.areEqual(adapter, o.adapter) && Intrinsics.areEqual(pagination, o.pagination) && isLoading == o.isLoading;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences role, row, adapter and pagination directly, so a null
        // in any of them throws here; the hash also changes whenever pagination or isLoading does.
        int result = role.hashCode();
        result = 31 * result + row.hashCode();
        result = 31 * result + adapter.hashCode();
        result = 31 * result + pagination.hashCode();
        result = 31 * result + Boolean.hashCode(isLoading);
        return result;
    }

    @Override
    public String toString() {
        return "RoleRowState(role=" + this.role + ", row=" + this.row + ", adapter=" + this.adapter + ", pagination=" + this.pagination + ", isLoading=" + this.isLoading + ")";
    }
}
