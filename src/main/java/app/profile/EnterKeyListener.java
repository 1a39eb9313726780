/*
 * Plays the fragment's press animation when DPAD center, Enter or numpad Enter first goes down,
 * ignoring key repeats and releases.
 */
package app.profile;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {

    public final ManageProfileFragment fragment;

    public EnterKeyListener(ManageProfileFragment manageProfileFragment) {
        this.fragment = manageProfileFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int i, KeyEvent event) {
        boolean handled = false;
        // DPAD center, Enter or numpad Enter pressed once (no repeats)
        if ((i == 23 || i == 66 || i == 160) && event.getAction() == 0 && event.getRepeatCount() == 0) {
            ManageProfileFragment.animateButtonPress(v);
        }
        // Always false, so the key event still reaches the view's own handling.
        return handled;
    }
}
