/*
 * Handles choices from two AccountMenuFragment list dialogs by comparing the chosen label with
 * string resources. Kind 0 is a PIN menu with three outcomes: open PinEntryFragment, open a
 * confirmation AlertDialog whose positive button is a DialogClickListener of kind 1, or open
 * PinDeleteFragment. Any other kind writes a sort order into the fragment's settings.
 */
package app.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

public final class OptionsClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // which is the tapped row and must index into items. Labels are compared by
                // equality, so a label matching none of the three strings does nothing.
                String option = items[which];
                if (o5.h_2.a(option, owner.getString(2131951756))) {
                    // Shown through the child fragment manager under a fixed tag, so it is tied to
                    // the owning fragment.
                    new PinEntryFragment()
                            .show((owner.getChildFragmentManager()), "change_pincode_dialog_fragment");
                } else if (o5.h_2.a(option, owner.getString(2131952488))) {
                    new AlertDialog.Builder(new ContextThemeWrapper(owner.requireContext(), 2132017175))
                            .setTitle(2131952488)
                            .setMessage(2131952489)
                            .setPositiveButton(
                                    2131952625,
                                    new DialogClickListener(owner, 1))
                            .setNegativeButton(2131952331, null)
                            .show();
                } else if (o5.h_2.a(option, owner.getString(2131951877))) {
                    new PinDeleteFragment()
                            .show((owner.getChildFragmentManager()), "delete_pincode_dialog_fragment");
                }
                break;
            }
            default: {
                o5.h_2.e(items, "$items");
                o5.h_2.e(owner, "this$0");
                // Example: if the tapped label equals that string, "added_at,desc" is stored under
                // "order"; every other label stores "published_at,desc".
                String selectedSort = o5.h_2.a(items[which], owner.getString(2131952528))
                        ? "added_at,desc"
                        : "published_at,desc";
                // apply() writes asynchronously, so the new order is visible in memory at once but
                // reaches disk later.
                owner.getSettings().edit().putString("order", selectedSort).apply();
                break;
            }
        }
    }

    public final int kind;
    public final String[] items;
    public final AccountMenuFragment owner;

    public OptionsClickListener(final String[] items, final AccountMenuFragment owner, final int kind) {
        this.kind = kind;
        this.items = items;
        this.owner = owner;
    }
}
