package dialogs;

import android.content.Context;

/** The platform AlertDialog under the name the buy screen's dialog listeners hold. */
public class AppDialog extends android.app.AlertDialog {
    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
