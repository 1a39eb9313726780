package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.section.movie.activities.AllVouchersActivity;
import uz.nirvanatv.app.section.movie.activities.CollectionsActivity;
import uz.nirvanatv.app.section.profile.activities.ChangeLoginActivity;
import uz.nirvanatv.app.section.profile.activities.ConfirmChangeLoginActivity;

/**
 * The compiler's lambdas of the phone screens, by selector: 20 the collections' and 10 the
 * vouchers' pull to refresh (the paging starts again from page 1); 10 also the login change's
 * confirmation (a confirmed login closes ChangeLoginActivity), 16 (with the code screen) its refused code; the others
 * hand a result or error to the wrapped consumer.
 */
public final class CallbackAdapter implements Consumer<Object>, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Object> {
    private final int selector;
    private final Object target;

    public CallbackAdapter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(Object value) throws Exception {
        if (target instanceof ConfirmChangeLoginActivity) {
            ConfirmChangeLoginActivity screen = (ConfirmChangeLoginActivity) target;
            screen.setLoading(false);
            screen.codeInputLayout.setError(screen.getString(uz.nirvanatv.app.R.string.error_invalid_verification_code));
            return;
        }
        ((Consumer<Object>) target).accept(value);
    }

    @Override
    public void onActivityResult(Object confirmed) {
        if (Boolean.TRUE.equals(confirmed)) {
            ChangeLoginActivity screen = (ChangeLoginActivity) target;
            screen.setResult(Activity.RESULT_OK);
            screen.finish();
        }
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
