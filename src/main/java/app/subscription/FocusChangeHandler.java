/*
 * Hides the soft keyboard when a field's focus changes, in one of two setups. Built with an
 * activity, it hides the keyboard for its input field on focus loss and ignores mode. Built with
 * an AddCardFragment, mode picks the field and the direction: mode 1 reacts to the code field
 * losing focus, and every other mode reacts to its field gaining focus.
 */
package app.subscription;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    /**
     * Ignored when activity is set.
     */
    public final int mode;

    public final AddCardFragment fragment;

    public FocusChangeHandler(AddCardFragment cardFragment, int i) {
        this.mode = i;
        this.fragment = cardFragment;
        this.activity = null;
        this.input = null;
    }

    /** The purchase screen's promo-code field: built with the activity and the field. */
    public final uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity activity;
    /**
     * Field passed to hideKeyboard on focus loss; null when built with the fragment constructor.
     */
    public final EditText input;

    /**
     * For the purchase screen's promo-code field: when the field loses focus the activity hides
     * the keyboard, as it does when the promo dialog closes.
     */
    public FocusChangeHandler(uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity activity, int i, EditText input) {
        this.mode = i;
        this.fragment = null;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The activity test comes first, so a handler built with an activity never reaches the
        // switch, where checkNotNullParameter would throw on the null fragment.
        if (this.activity != null) {
            if (!z) {
                this.activity.hideKeyboard(this.input);
            }
            return;
        }
        int i = this.mode;
        AddCardFragment cardFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(cardFragment, "this$0");
                // Mode 0 hides the keyboard when focus is gained; the view argument is unused, and
                // the fragment's card-number field is passed instead.
                if (z) {
                    EditText editText = cardFragment.cardNumberInput;
                    if (editText != null) {
                        cardFragment.hideKeyboard(editText);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cardNumberInput");
                        throw null;
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(cardFragment, "this$0");
                // Mode 1 is the only fragment mode that acts on focus loss.
                if (!z) {
                    EditText editText2 = cardFragment.codeInput;
                    if (editText2 != null) {
                        cardFragment.hideKeyboard(editText2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("codeInput");
                        throw null;
                    }
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(cardFragment, "this$0");
                // Modes 2 and above behave alike: the keyboard hides from the code field when
                // focus is gained.
                if (z) {
                    EditText editText3 = cardFragment.codeInput;
                    if (editText3 != null) {
                        cardFragment.hideKeyboard(editText3);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("codeInput");
                        throw null;
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(cardFragment, "this$0");
                if (z) {
                    EditText editText4 = cardFragment.codeInput;
                    if (editText4 != null) {
                        cardFragment.hideKeyboard(editText4);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("codeInput");
                        throw null;
                    }
                }
                return;
        }
    }
}
