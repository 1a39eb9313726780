/*
 * Handles keyboard actions for three kinds of field, chosen by mode: the card-number field (mode
 * 0), the code field (mode 1), and a field tied to a Button (any other mode). Returning true
 * consumes the action, and false lets the field's default handling run.
 */
package app.subscription;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int mode;

    /**
     * Cast per mode: an AddCardFragment for modes 0 and 1 and a Button otherwise; a wrong type
     * throws ClassCastException.
     */
    public final Object target;

    public EditorActionHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.mode;
        Object obj = this.target;
        switch (i2) {
            case 0:
                AddCardFragment fragment = (AddCardFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Action 5 (IME_ACTION_NEXT), action 6 (IME_ACTION_DONE) or an Enter key event
                // (keycode 66) counts, but only when the "hosted" argument is true; otherwise
                // false is returned and the default behaviour runs.
                if ((i == 5 || i == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66)) && fragment.X().getBoolean("hosted", false)) {
                    EditText editText = fragment.cardNumberInput;
                    if (editText != null) {
                        fragment.hideKeyboard(editText);
                        View view = fragment.addCardButton;
                        if (view != null) {
                            view.requestFocus();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("addCardButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("cardNumberInput");
                    throw null;
                }
                return false;
            case 1:
                AddCardFragment fragment2 = (AddCardFragment) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Same three triggers with no hosted condition: the keyboard hides and focus moves
                // to confirmCodeButton, which is not clicked.
                if (i == 5 || i == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
                    EditText editText2 = fragment2.codeInput;
                    if (editText2 != null) {
                        fragment2.hideKeyboard(editText2);
                        View view2 = fragment2.confirmCodeButton;
                        if (view2 != null) {
                            view2.requestFocus();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("confirmCodeButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("codeInput");
                    throw null;
                }
                return false;
            default:
                // Only action 4 (IME_ACTION_SEND) clicks the button; Enter and other actions are
                // not consumed.
                if (i == 4) {
                    ((Button) obj).performClick();
                    return true;
                }
                return false;
        }
    }
}
