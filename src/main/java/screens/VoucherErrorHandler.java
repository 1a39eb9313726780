package screens;

import android.view.View;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.movie.activities.AllVouchersActivity;

/** A page of vouchers could not be loaded: told; the loading bars go and a later load may try again. */
public final class VoucherErrorHandler implements Consumer<Object> {
    private final AllVouchersActivity activity;

    public VoucherErrorHandler(AllVouchersActivity activity, int selector) {
        this.activity = activity;
    }

    @Override
    public void accept(Object error) {
        activity.isLoading = false;
        hideLoading(activity);
        Toast.makeText(activity, R.string.error_default_message, Toast.LENGTH_LONG).show();
    }

    static void hideLoading(AllVouchersActivity activity) {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.loadMoreProgress.setVisibility(View.GONE);
        activity.footerProgress.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
    }
}
