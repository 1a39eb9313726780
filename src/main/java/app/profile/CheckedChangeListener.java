/*
 * Checked-state listener whose kind selects how payload is used. Kind 0 holds a
 * ProfileSelectionFragment and only checks its arguments. Any other kind holds a Chip and forwards
 * the event to the listener stored in the chip's u field.
 */
package app.profile;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.util.List;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final Object targetView = payload;
        switch (kind) {
            case 0: {
                List list = ProfileSelectionFragment.ITEMS;
                o5.h_2.e((ProfileSelectionFragment) targetView, "this$0");
                o5.h_2.e(buttonView, "<anonymous parameter 0>");
                break;
            }
            default: {
                // Forwarding is skipped when the chip has no listener set, so the event is
                // dropped.
                final CompoundButton.OnCheckedChangeListener listener = ((Chip) targetView).u;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
        }
    }

    public final int kind;
    public final Object payload;

    /**
     * The payload's runtime type must match kind (ProfileSelectionFragment for 0, Chip otherwise),
     * or the cast in onCheckedChanged throws.
     */
    public CheckedChangeListener(final int kind, final Object view) {
        this.kind = kind;
        this.payload = view;
    }
}
