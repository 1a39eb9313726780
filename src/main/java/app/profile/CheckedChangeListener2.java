/*
 * Keeps the fragment's age-limit bounds in step with a toggle: checking fills in 0 and 18 for
 * whichever bound is unset, and unchecking clears both. It then shows or hides the age views and
 * refreshes the given buttons through updateAllButtons. On the first enable only, it posts a
 * D0.u_2 task for one button.
 */
package app.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import java.util.List;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final List buttons;
    public final ManageProfileFragment fragment;

    public CheckedChangeListener2(ManageProfileFragment manageProfileFragment, List list) {
        this.fragment = manageProfileFragment;
        this.buttons = list;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ManageProfileFragment manageProfileFragment = this.fragment;
        List list = this.buttons;
        // Read before the defaults are written, since both bounds are non-null afterwards; with
        // minAge 5 and maxAge null the result is false, and only maxAge becomes 18.
        boolean firstEnable = isChecked && manageProfileFragment.minAge == null && manageProfileFragment.maxAge == null;
        if (isChecked) {
            if (manageProfileFragment.minAge == null) {
                manageProfileFragment.minAge = 0;
            }
            if (manageProfileFragment.maxAge == null) {
                manageProfileFragment.maxAge = 18;
            }
        } else {
            manageProfileFragment.minAge = null;
            manageProfileFragment.maxAge = null;
        }
        View view = manageProfileFragment.ageLimitLayout;
        if (view != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            view.setVisibility(isChecked ? 0 : 8);
        }
        View view2 = manageProfileFragment.ageLimitLabel;
        if (view2 != null) {
            view2.setVisibility(isChecked ? 0 : 8);
        }
        manageProfileFragment.updateAllButtons(list);
        if (firstEnable) {
            Button button = (Button) a5.i.k0(list);
            if (button != null) {
                button.post(new D0.u_2(manageProfileFragment, 25, button));
            }
        }
    }
}
