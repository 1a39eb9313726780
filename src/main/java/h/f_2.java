package h;

import android.content.Context;
import android.widget.Button;

/** An AlertDialog under the shrunk name the buy screen keeps; built by h.e_2. d(which) is getButton(which). */
public final class f_2 extends dialogs.AppDialog {
    public f_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Button d(int which) { return getButton(which); }
}
