/*
 * Handles clicks for two profile-screen buttons, and the action code fixed at construction picks
 * the behaviour. Action 0 opens a confirmation dialog whose Yes button gets a NavClickListener
 * carrying the profile id and the fragment. Any other action reads the fragment's name field and
 * shows an error toast when the name is empty. Otherwise it switches the fragment to loading and
 * passes a save or select job, with the fragment's scope, to y5.B_2.p.
 */
package app.profile;

import android.app.AlertDialog;
import android.text.Editable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import w5.f_2;

import uz.nirvanatv.app.R;

public final class ButtonClickListener implements View.OnClickListener {
    public final ManageProfileFragment fragment;
    /**
     * Null means there is no existing profile; action 0 unboxes this value, so that action needs a
     * non-null id.
     */
    public final Integer profileId;
    public final int action;

    public ButtonClickListener(ManageProfileFragment manageProfileFragment, Integer num, int action) {
        this.action = action;
        this.fragment = manageProfileFragment;
        this.profileId = num;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ManageProfileFragment dialogOwner = this.fragment;
                int deleteId = this.profileId.intValue();
                new AlertDialog.Builder(new ContextThemeWrapper(dialogOwner.Y(), R.style.DialogTheme)).setTitle(R.string.title_delete_account).setMessage(R.string.confirmation_delete_account).setPositiveButton(R.string.action_yes, new NavClickListener(deleteId, 0, dialogOwner)).setNegativeButton(R.string.action_no, null).show();
                break;
            default:
                ManageProfileFragment manageProfileFragment = this.fragment;
                EditText editText = manageProfileFragment.nameInput;
                Editable editable;
                String rawName;
                String name;
                // A missing field, missing text or a null at any step leaves name as the empty
                // string, so the toast below also covers those cases.
                if (editText == null || (editable = editText.getText()) == null || (rawName = editable.toString()) == null
                        || (name = f_2.w0(rawName).toString()) == null) {
                    name = "";
                }
                // The check runs on the value returned by f_2.w0, not on the raw field text.
                if (name.length() == 0) {
                    Toast.makeText(manageProfileFragment.Y(), R.string.error_enter_profile_name, 0).show();
                    break;
                } else {
                    manageProfileFragment.setLoading(true);
                    Integer num = this.profileId;
                    // A non-null id goes to ProfileSaveJob together with the name; with no id,
                    // SelectProfileCoroutine gets only the name.
                    if (num != null) {
                        int id = num.intValue();
                        y5.B_2.p(manageProfileFragment.scope, null, new ProfileSaveJob(manageProfileFragment, id, name, null), 3);
                        break;
                    } else {
                        y5.B_2.p(manageProfileFragment.scope, null, new SelectProfileCoroutine(manageProfileFragment, name, null), 3);
                        break;
                    }
                }
        }
    }
}
