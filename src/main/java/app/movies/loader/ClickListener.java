/*
 * Handles types 0, 1, 2 and 8. Type 0 opens the filter dialog of CinemaFilterFragment or offers
 * filter choices. Types 1 and 8 finish DescriptionActivity or NotificationDetailActivity. Type 2
 * submits a rating from RatingDialogFragment.
 */
package app.movies.loader;

import app.detail.RatingDialogFragment;
import app.detail.RatingSubmitHandlerKt;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.presentation.description.DescriptionActivity;
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity;

/**
 * One click listener shared by many views. type selects the branch, and owner must match that
 * branch's cast. Any other type does nothing.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Only the values 0, 1, 2 and 8 have branches.
     */
    public final int type;
    public final Object owner;

    public ClickListener(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object obj;
        switch (this.type) {
            case 0:
                CinemaFilterFragment fragment = (CinemaFilterFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no filters, the click goes straight to the dialog. Otherwise a two-item
                // list is shown whose clicks go to DialogClickListener2 type 1: item 0 reopens the
                // dialog and item 1 clears the filters.
                if (fragment.filters.isEmpty()) {
                    fragment.openFilterDialog();
                    return;
                } else {
                    new AlertDialog.Builder(fragment.requireContext()).setItems((CharSequence[]) new String[]{fragment.getString(2131952041), fragment.getString(2131952485)}, new DialogClickListener2(1, fragment)).show();
                    return;
                }
            case 1:
                int i = DescriptionActivity.DEFAULT_CODE;
                ((DescriptionActivity) this.owner).finish();
                return;
            case 2:
                RatingDialogFragment ratingFragment = (RatingDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(ratingFragment, "this$0");
                // A rating of zero or below is refused with a short toast, and nothing is sent.
                if (ratingFragment.rating <= 0) {
                    Toast.makeText(ratingFragment.requireContext(), 2131952511, 0).show();
                    return;
                }
                View view = ratingFragment.getView();
                if (view != null) {
                    obj = view.findViewById(R.id.leanback_button);
                } else {
                    obj = null;
                }
                Button button = (Button) obj;
                if (button != null) {
                    // The button is disabled before the submit coroutine starts, so a second click
                    // cannot launch another submit while the first runs. The button is then handed
                    // to ratingSubmitHandler.
                    button.setEnabled(false);
                    BuildersKt.launch(ratingFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> RatingSubmitHandlerKt.ratingSubmitHandler(ratingFragment, button, completion));
                    return;
                }
                // With no view or no button, the click does nothing.
                return;
            case 8:
                int i2 = NotificationDetailActivity.DEFAULT_INT;
                ((NotificationDetailActivity) this.owner).finish();
                return;
        }
    }
}
