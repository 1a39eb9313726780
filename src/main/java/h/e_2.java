/*
 * Collects a dialog's title, view and button texts with their listeners in a b_2; create() then
 * copies whichever are set onto a new f_2 built with the stored theme.
 */
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** AlertDialog.Builder under the shrunk name the buy screen builds its dialogs with; a holds the parameters, create() applies them. */
public final class e_2 {
    public final b_2 a;
    public final int theme;

    /**
     * Theme 0 is passed on to the dialog.
     */
    public e_2(Context context) {
        this(context, 0);
    }

    public e_2(Context context, int theme) {
        this.a = new b_2(context);
        this.theme = theme;
    }

    public e_2 setTitle(CharSequence title) {
        a.d = title;
        return this;
    }

    public e_2 setView(View view) {
        // Clearing u makes create() use the plain setView, without the spacing in q to t.
        a.p = view;
        a.u = false;
        return this;
    }

    public e_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Looked up in the context now, so a missing resource fails here rather than in create().
        a.g = a.a.getText(textId);
        a.h = listener;
        return this;
    }

    public e_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        a.i = a.a.getText(textId);
        a.j = listener;
        return this;
    }

    public f_2 create() {
        f_2 dialog = new f_2(a.a, theme);
        // Only non-null parts are set; f has no setter here, so a message shows only if a.f was
        // assigned directly.
        if (a.d != null) dialog.setTitle(a.d);
        if (a.f != null) dialog.setMessage(a.f);
        if (a.p != null && a.u) dialog.setView(a.p, a.q, a.r, a.s, a.t);
        else if (a.p != null) dialog.setView(a.p);
        // A button needs text to appear, while its listener may be null:
        // setTitle("Pay").setPositiveButton(ok, l).create() gives a title and one positive button.
        if (a.g != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
        if (a.i != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.i, a.j);
        return dialog;
    }
}
