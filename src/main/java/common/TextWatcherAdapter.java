/*
 * Forwards each finished text edit to a Kotlin function; the before and during callbacks do
 * nothing.
 */
package common;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/** A TextWatcher that passes the changed text to a Kotlin function (Android KTX's doAfterTextChanged). */
public final class TextWatcherAdapter implements TextWatcher {
    private final Function1 afterTextChanged;

    public TextWatcherAdapter(Function1 afterTextChanged) {
        this.afterTextChanged = afterTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The function's return value is discarded, and anything it throws propagates to the text
        // view's caller.
        afterTextChanged.invoke(text);
    }
}
