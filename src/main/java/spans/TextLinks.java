/*
 * Wraps a TextView's current text in a SpannableString, marks the first match of the given
 * substring with a ClickableSpan that invokes the Kotlin action, and sets it back with
 * LinkMovementMethod so that taps reach the span.
 */
package spans;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/** Makes the first occurrence of a part of a TextView's text a link that runs the action. */
public final class TextLinks {
    private TextLinks() {
    }

    public static void addClickableLink(TextView view, String link, Function0<?> action) {
        SpannableString text = new SpannableString(view.getText());
        int start = text.toString().indexOf(link);
        // With no match, the view's text and movement method stay unchanged.
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.invoke();
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
