package adapters;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uz.nirvanatv.base.api.model.Movie;
import uz.nirvanatv.base.api.model.Voucher;

/**
 * A list of movies (selector 1; submit replaces them, the first list, of header rows, is not shown
 * here) or of the user's vouchers (selector 0: a voucher's code and what it gives; a click hands
 * the voucher's id on).
 */
public final class ItemAdapter extends PosterAdapter<Object> {
    public ItemAdapter(Function1 onClick, int selector) {
        super(selector == 0 ? item -> onClick.invoke(((Voucher) item).getId()) : onClick);
    }

    public void submit(List headers, List movies) {
        items.clear();
        addAll(movies);
    }

    @Override
    protected String title(Object item) {
        if (item instanceof Voucher) {
            Voucher voucher = (Voucher) item;
            return voucher.getCode() + (voucher.getDiscount() > 0 ? " · −" + voucher.getDiscount() + " %" : " · " + voucher.getPeriod());
        }
        return ((Movie) item).displayTitle();
    }

    @Override
    protected String image(Object item) { return item instanceof Movie ? ((Movie) item).posterUrl() : null; }
}
