package screens;

import android.view.View;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import uz.nirvanatv.app.section.movie.activities.AllVouchersActivity;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.Meta;
import uz.nirvanatv.base.api.model.Voucher;

/**
 * A page of vouchers arrived: the first page replaces the list, later ones are added; an empty page
 * or the last page (by the meta) ends the paging. The loading bars go and the next load may start.
 */
public final class VoucherPageHandler implements Consumer<Object> {
    private final int page;
    private final AllVouchersActivity activity;

    public VoucherPageHandler(int page, AllVouchersActivity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        ApiSuccessMeta<ArrayList<Voucher>, Meta> response = (ApiSuccessMeta<ArrayList<Voucher>, Meta>) value;
        ArrayList<Voucher> vouchers = response.data != null ? response.data : new ArrayList<>();
        if (page == 1) activity.adapter.clear();
        activity.adapter.addAll(vouchers);
        activity.currentPage = page;
        Meta meta = response.meta;
        activity.reachedEnd = vouchers.isEmpty() || meta != null && meta.getLastPage() != null && page >= meta.getLastPage();
        activity.isLoading = false;
        VoucherErrorHandler.hideLoading(activity);
    }
}
