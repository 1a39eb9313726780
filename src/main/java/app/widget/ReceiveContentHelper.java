/*
 * Writes the text of a clip payload into a TextView's editable text. A payload whose a.A() is 2 is
 * returned untouched. Any other payload is consumed item by item, and null is returned.
 */
package app.widget;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import Q.e_2;
import Q.f_2;

public final class ReceiveContentHelper {
    public static f_2 onReceive(View view, f_2 payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.a.A() == 2) {
            return payload;
        }
        e_2 contentInfo = payload.a;
        ClipData clip = contentInfo.e();
        int flags = contentInfo.t();
        TextView textView = (TextView) view;
        // Assumes the view is a TextView holding Editable text.
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int index = 0; index < clip.getItemCount(); index++) {
            ClipData.Item itemAt = clip.getItemAt(index);
            // With flag bit 1 set, items are coerced to plain text; otherwise styled text is kept.
            CharSequence itemText = (flags & 1) != 0 ? itemAt.coerceToText(context) : itemAt.coerceToStyledText(context);
            // Plain-text flag: drop any styling spans
            if ((flags & 1) != 0 && itemText instanceof Spanned) {
                itemText = itemText.toString();
            }
            if (itemText != null) {
                // The first non-null item replaces the selection; each later one is inserted at
                // the selection end after a newline.
                if (inserted) {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), itemText);
                } else {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Min and max put a reversed selection in order and clamp -1 to 0; for
                    // example, start 7 and end 3 replace the range 3..7.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, itemText);
                    inserted = true;
                }
            }
        }
        return null;
    }
}
