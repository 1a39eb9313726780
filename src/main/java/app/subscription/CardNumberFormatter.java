/*
 * Regroups the card-number text after each edit. It rebuilds the text from the n_2.P and f_2.v0
 * output with a space after every fourth character, and writes it back only when it differs.
 */
package app.subscription;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import w5.f_2;
import w5.n_2;

public final class CardNumberFormatter implements TextWatcher {
    /**
     * True only while afterTextChanged writes its own result, so the nested afterTextChanged that
     * replace triggers returns at once instead of reformatting again.
     */
    public boolean suppressChange;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.suppressChange || s == null) {
            return;
        }
        String strP = n_2.P(s.toString(), " ", "");
        String digits = f_2.v0(16, strP);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (int i2 = 0; i2 < digits.length(); i2++) {
            char cCharAt = digits.charAt(i2);
            // i counts the characters appended so far, so the space test fires at 4, 8, 12 and so
            // on.
            i++;
            sb.append(cCharAt);
            // Space after every fourth digit, except after the last one
            if (i % 4 == 0 && i2 != f_2.W(digits)) {
                sb.append(' ');
            }
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Equal text means no write, which also ends the loop of edits that replace would
        // otherwise keep starting.
        if (string.equals(s.toString())) {
            return;
        }
        this.suppressChange = true;
        s.replace(0, s.length(), string);
        this.suppressChange = false;
    }
}
