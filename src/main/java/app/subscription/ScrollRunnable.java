package app.subscription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import intrinsics.Intrinsics;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

/**
 * Two steps for moving to a period row. Kind 0 calls i0 on periodsView with index, then posts kind
 * 1. Kind 1 focuses the row.
 */
public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final BuySubscriptionActivity activity;
    public final int index;

    public ScrollRunnable(BuySubscriptionActivity buySubscriptionActivity, int index, int kind) {
        this.kind = kind;
        this.activity = buySubscriptionActivity;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Set set = BuySubscriptionActivity.paymentProviders;
                BuySubscriptionActivity activity = this.activity;
                int i = this.index;
                RecyclerView recyclerView = activity.periodsView;
                // periodsView is a late-initialised field, and reading it before it is set throws.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(i);
                    View view = activity.periodsView;
                    if (view != null) {
                        // Focus the item once the scroll has been laid out
                        view.post(new ScrollRunnable(activity, i, 1));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("periodsView");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("periodsView");
                throw null;

            default:
                Set set2 = BuySubscriptionActivity.paymentProviders;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                RecyclerView recyclerView2 = this.activity.periodsView;
                if (recyclerView2 != null) {
                    RecyclerView.ViewHolder holder = recyclerView2.findViewHolderForAdapterPosition(this.index);
                    View itemView;
                    if (holder != null && (itemView = holder.itemView) != null) {
                        itemView.requestFocus();
                        return;
                    }
                    View view3 = this.activity.periodsView;
                    if (view3 != null) {
                        view3.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("periodsView");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("periodsView");
                throw null;
        }
    }
}
