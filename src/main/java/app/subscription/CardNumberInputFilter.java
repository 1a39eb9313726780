/*
 * Limits a field to at most 12 digits in total and drops any non-digit in the text being inserted.
 * For each edit it counts the digits in dest before dstart and after dend, then cuts the inserted
 * digits to the room that is left. It returns null, which Android's InputFilter reads as "accept
 * the source unchanged", when nothing was removed, and returns the cut text otherwise.
 */
package app.subscription;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class CardNumberInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        CharSequence charSequenceSubSequence = source.subSequence(start, end);
        // Only digits outside the replaced range [dstart, dend) count, so replacing a selection
        // frees the room its digits took.
        CharSequence charSequenceSubSequence2 = dest.subSequence(0, dstart);
        int length = charSequenceSubSequence2.length();
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            if (Character.isDigit(charSequenceSubSequence2.charAt(i2))) {
                i++;
            }
        }
        CharSequence charSequenceSubSequence3 = dest.subSequence(dend, dest.length());
        int length2 = charSequenceSubSequence3.length();
        int i3 = 0;
        for (int i4 = 0; i4 < length2; i4++) {
            if (Character.isDigit(charSequenceSubSequence3.charAt(i4))) {
                i3++;
            }
        }
        int i5 = i + i3;
        Intrinsics.checkNotNullParameter(charSequenceSubSequence, "input");
        // Non-digits in the inserted text are dropped here, so "12-34" becomes "1234".
        StringBuilder sb = new StringBuilder();
        int length3 = charSequenceSubSequence.length();
        for (int i6 = 0; i6 < length3; i6++) {
            char cCharAt = charSequenceSubSequence.charAt(i6);
            if (Character.isDigit(cCharAt)) {
                sb.append(cCharAt);
            }
        }
        // Room left for digits, at most 12 in total
        int i7 = Math.max(12 - i5, 0);
        if (i7 < 0) {
            String s = N1.a.i(i7, "Requested character count ", " is less than zero.");
            throw new IllegalArgumentException(s.toString());
        }
        // Example: dest holds 11 digits and "45" is typed at the end. The room left is 1, so "4"
        // is returned and "5" is lost.
        CharSequence charSequenceSubSequence4 = sb.subSequence(0, Math.min(i7, sb.length()));
        boolean z;
        if (charSequenceSubSequence4 instanceof String) {
            z = ((String) charSequenceSubSequence4).contentEquals(charSequenceSubSequence);
        } else if (charSequenceSubSequence4 instanceof String && charSequenceSubSequence instanceof String) {
            z = Intrinsics.areEqual(charSequenceSubSequence4, charSequenceSubSequence);
        } else if (charSequenceSubSequence4 == charSequenceSubSequence) {
            z = true;
        } else if (charSequenceSubSequence4 != null && charSequenceSubSequence4.length() == charSequenceSubSequence.length()) {
            z = true;
            for (int i8 = 0; i8 < charSequenceSubSequence4.length(); i8++) {
                if (charSequenceSubSequence4.charAt(i8) != charSequenceSubSequence.charAt(i8)) {
                    z = false;
                    break;
                }
            }
        } else {
            z = false;
        }
        // null keeps the source as typed; this happens when every inserted character was a digit
        // and all of them fit.
        if (z) {
            return null;
        }
        return charSequenceSubSequence4;
    }
}
