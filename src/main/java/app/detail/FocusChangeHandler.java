package app.detail;

import android.view.View;
import android.widget.EditText;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import app.subscription.AddCardFragment;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

/**
 * One listener for the uses picked by kind; owner and target must match that kind or the casts
 * throw. (Kind 0, a comment row's, is CommentsAdapter's own listener.)
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final Object owner;
    public final Object target;
    public final int kind;

    public FocusChangeHandler(Object owner, int index, Object target) {
        this.kind = index;
        this.owner = owner;
        this.target = target;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 1: {
                final AddCardFragment fragment = (AddCardFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final EditText input = (EditText) this.target;
                Intrinsics.checkNotNullParameter(input, "$input");
                // Hides the keyboard only when the input loses focus.
                if (!hasFocus) {
                    fragment.hideKeyboard(input);
                }
                break;
            }
            // Every kind other than 1 lands here.
            default: {
                final Set paymentProviders = BuySubscriptionActivity.paymentProviders;
                final BuySubscriptionActivity activity = (BuySubscriptionActivity) this.owner;
                final EditText input = (EditText) this.target;
                if (!hasFocus){

                    activity.hideKeyboard(input);
                }
                break;
            }
        }
    }
}
