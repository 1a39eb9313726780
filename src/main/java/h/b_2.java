package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** AlertDialog's builder parameters under the shrunk names the buy screen sets: a context, d title, f message, g/h positive button, i/j negative button, p view with spacing q r s t when u. */
public final class b_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public View p;
    public int q;
    public int r;
    public int s;
    public int t;
    public boolean u;

    public b_2(Context context) {
        this.a = context;
    }
}
