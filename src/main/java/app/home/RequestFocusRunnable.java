/*
 * Runnable that asks the stored button for focus when it runs.
 */
package app.home;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import uz.nirvanatv.app.presentation.home.HomeActivity;

public final class RequestFocusRunnable implements Runnable {

    public final int i;
    public final Button button;

    public RequestFocusRunnable(Button button, int i2) {
        this.i = i2;
        this.button = button;
    }

    @Override
    public final void run() {
        View button = this.button;
        // Both branches request focus in the same way, so the value of i does not change what
        // happens.
        switch (i) {
            case 0:
                int i2 = HomeActivity.ZERO_VALUE;
                // Throws if button is null, before requestFocus is reached.
                Intrinsics.checkNotNullParameter(button, "$button");
                button.requestFocus();
                break;
            default:
                int i3 = HomeActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(button, "$button");
                button.requestFocus();
        }
    }
}
