package v2;

import android.view.View;

/** An image loader's view-size resolver under the shrunk name the code reads: a_2 is its view. */
public class f_2 {
    public final View a_2;

    public f_2(View view) {
        this.a_2 = view;
    }
}
