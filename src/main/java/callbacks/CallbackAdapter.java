package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.section.movie.activities.AllVouchersActivity;
import uz.nirvanatv.app.section.movie.activities.CollectionsActivity;

/**
 * The compiler's lambdas of the phone screens, by selector: 20 the collections' and 10 the
 * vouchers' pull to refresh (the paging starts again from page 1); the others hand a result or error to the wrapped consumer.
 */
public final class CallbackAdapter implements Consumer<Object>, SwipeRefreshLayout.OnRefreshListener {
    private final int selector;
    private final Object target;

    public CallbackAdapter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(Object value) throws Exception {
        ((Consumer<Object>) target).accept(value);
    }

    @Override
    public void onRefresh() {
        if (selector == 10) {
            // the vouchers: paging starts again from page 1
            AllVouchersActivity vouchers = (AllVouchersActivity) target;
            vouchers.compositeDisposable.clear();
            vouchers.isLoading = false;
            vouchers.reachedEnd = false;
            vouchers.loadVouchers(1);
            return;
        }
        CollectionsActivity activity = (CollectionsActivity) target;
        activity.compositeDisposable.clear();
        activity.currentPage = 1;
        activity.isLoading = false;
        activity.reachedEnd = false;
        activity.loadCollections();
    }
}
