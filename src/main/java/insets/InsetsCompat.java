/*
 * Asks the system to dispatch window insets to the view again, going through AndroidX so older
 * platforms are covered.
 */
package insets;

import android.view.View;

import androidx.core.view.ViewCompat;

/** AndroidX's ViewCompat.requestApplyInsets. */
public final class InsetsCompat {
    private InsetsCompat() {
    }

    public static void requestApplyInsets(View view) { ViewCompat.requestApplyInsets(view); }
}
