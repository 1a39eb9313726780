/*
 * Routes clicks on the add-card screen to one of five actions, chosen by mode, and every action
 * works on the fields of one AddCardFragment. Mode 0 toggles a checkbox and mode 2 makes one call
 * on the fragment. Modes 1 and 3 and the default branch read inputs or pendingAmount and check
 * them. On a failed check they show a short toast and stop. Otherwise they show the progress bar,
 * disable addCardButton or confirmCodeButton in modes 1 and 3, and hand a handler object to
 * y5.B_2.p with the fragment's scope. Every view used must already be bound, or the lateinit check
 * throws.
 */
package app.subscription;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import w5.f_2;
import w5.m_2;
import w5.n_2;
import uz.nirvanatv.app.R;

public final class CardClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, 2 or 3, and any other value takes the default branch.
     */
    public final int mode;

    /**
     * Fragment whose views, arguments and scope each branch reads; every branch first checks that
     * it is not null.
     */
    public final AddCardFragment fragment;

    public CardClickHandler(AddCardFragment cardFragment, int i) {
        this.mode = i;
        this.fragment = cardFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        String str3;
        String str4 = null;
        String str5;
        int i = this.mode;
        AddCardFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Branch 0 flips the save-card checkbox; the lateinit check throws if the view was
                // never bound.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompoundButton checkBox = fragment.saveCardCheckBox;
                if (checkBox == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saveCardCheck");
                    throw null;
                }
                checkBox.setChecked(!checkBox.isChecked());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With the "hosted" argument true, only the card field is read and is judged by
                // its digits; the month and year fields and the amount checks are skipped.
                if (fragment.X().getBoolean("hosted", false)) {
                    EditText editText = fragment.cardNumberInput;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardNumberInput");
                        throw null;
                    }
                    Editable text = editText.getText();
                    // A null Editable or string becomes empty, and the 12-digit test below then
                    // fails with a toast.
                    if (text == null || (str = text.toString()) == null) {
                        str = "";
                    }
                    StringBuilder sb = new StringBuilder();
                    // Keeps only digits: "(12) 345-67-89-01" becomes "123456789012", which is 12
                    // digits.
                    for (int i2 = 0; i2 < str.length(); i2++) {
                        char charAt = str.charAt(i2);
                        if (Character.isDigit(charAt)) {
                            sb.append(charAt);
                        }
                    }
                    String clean = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(clean, "toString(...)");
                    // Both the 12-digit length and the n_2.R test against "998" must pass;
                    // otherwise a short toast is shown and no request starts.
                    if (clean.length() == 12 && n_2.R(clean, false, "998")) {
                        View view2 = fragment.progressBar;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            throw null;
                        }
                        // Progress shows and the add button is disabled before the request starts,
                        // so a second tap cannot start a second request while the first is
                        // pending.
                        view2.setVisibility(0);
                        View view3 = fragment.addCardButton;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addCardButton");
                            throw null;
                        }
                        view3.setEnabled(false);
                        // The cleaned digits go to HostedCardBindHandler, not the raw field text.
                        y5.B_2.p(fragment.scope, null, new HostedCardBindHandler(fragment, clean, null), 3);
                        return;
                    }
                    Toast.makeText(fragment.Y(), R.string.error_invalid_phone_number, 0).show();
                    return;
                }
                EditText editText2 = fragment.cardNumberInput;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardNumberInput");
                    throw null;
                }
                Editable text2 = editText2.getText();
                if (text2 == null || (str2 = text2.toString()) == null) {
                    str2 = "";
                }
                // The 16-character test below runs on this n_2.P result, not on the raw field
                // text.
                String cardNumber = n_2.P(str2, " ", "");
                EditText editText3 = fragment.monthInput;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthInput");
                    throw null;
                }
                Editable text3 = editText3.getText();
                String month = f_2.w0((text3 == null || (str3 = text3.toString()) == null) ? "" : str3).toString();
                EditText editText4 = fragment.yearInput;
                if (editText4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearInput");
                    throw null;
                }
                Editable text4 = editText4.getText();
                if (text4 != null) {
                    str4 = text4.toString();
                }
                String year = f_2.w0(str4 == null ? "" : str4).toString();
                // A missing "amount" reads as 0, and 0 is only allowed when "bind_only" is true.
                int i3 = fragment.X().getInt("amount", 0);
                boolean z = fragment.X().getBoolean("bind_only", false);
                // Checks run in this order and stop at the first failure: amount, 16-character
                // card number, month, year. For example, month "1" fails with error_invalid_expiry
                // before the year is looked at.
                if (i3 == 0 && !z) {
                    Toast.makeText(fragment.Y(), R.string.error_amount_zero, 0).show();
                    return;
                }
                if (cardNumber.length() != 16) {
                    Toast.makeText(fragment.Y(), R.string.error_invalid_card_number, 0).show();
                    return;
                }
                // A month passes only with exactly two characters and a non-null m_2.K result; the
                // year below follows the same rule.
                if (month.length() != 2 || m_2.K(month) == null) {
                    Toast.makeText(fragment.Y(), R.string.error_invalid_expiry, 0).show();
                    return;
                }
                if (year.length() != 2 || m_2.K(year) == null) {
                    Toast.makeText(fragment.Y(), R.string.error_invalid_expiry_year, 0).show();
                    return;
                }
                View view4 = fragment.progressBar;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                view4.setVisibility(0);
                View view5 = fragment.addCardButton;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addCardButton");
                    throw null;
                }
                view5.setEnabled(false);
                // Card number, month and year go to CardAddHandler as strings; the amount read
                // above is not passed on.
                y5.B_2.p(fragment.scope, null, new CardAddHandler(fragment, cardNumber, month, year, null), 3);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.e0(false, false);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Branch 3 needs pendingAmount; while it is null the click does nothing and shows
                // no toast.
                Integer num2 = fragment.pendingAmount;
                if (num2 != null) {
                    int iIntValue = num2.intValue();
                    EditText editText5 = fragment.codeInput;
                    if (editText5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeInput");
                        throw null;
                    }
                    Editable text5 = editText5.getText();
                    if (text5 == null || (str5 = text5.toString()) == null) {
                        str5 = "";
                    }
                    String code = f_2.w0(str5).toString();
                    // An empty f_2.w0 result shows error_enter_code and stops before any view
                    // changes.
                    if (code.length() == 0) {
                        Toast.makeText(fragment.Y(), R.string.error_enter_code, 0).show();
                        return;
                    }
                    EditText editText6 = fragment.codeInput;
                    if (editText6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeInput");
                        throw null;
                    }
                    // The keyboard is hidden from the code field before progress shows and the
                    // confirm button is disabled.
                    fragment.hideKeyboard(editText6);
                    View view6 = fragment.progressBar;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    view6.setVisibility(0);
                    View view7 = fragment.confirmCodeButton;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("confirmCodeButton");
                        throw null;
                    }
                    view7.setEnabled(false);
                    // The unboxed pendingAmount and the code go to CardCodeConfirmHandler.
                    y5.B_2.p(fragment.scope, null, new CardCodeConfirmHandler(fragment, iIntValue, code, null), 3);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The default branch follows the same null rule on pendingAmount. It shows
                // progress but disables no button before it starts CardLookupHandler with the
                // amount.
                Integer num3 = fragment.pendingAmount;
                if (num3 != null) {
                    int iIntValue2 = num3.intValue();
                    View view8 = fragment.progressBar;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    view8.setVisibility(0);
                    y5.B_2.p(fragment.scope, null, new CardLookupHandler(fragment, iIntValue2, null), 3);
                    return;
                }
                return;
        }
    }
}
