/*
 * Shows a single-choice dialog for the default section, offering ids 0 and 1 labelled home and
 * new, and preselects the one stored under default_section_id in nirvana_settings. Choice, the
 * cancel button, cancelling and dismissing each go to listener objects built with this activity.
 */
package uz.nirvanatv.app.presentation.profile;

import android.app.AlertDialog;
import android.os.Bundle;

import app.episode.load.DismissDialogListener;
import app.movies.loader.DialogClickListener2;
import app.order.SettingsChoiceListener;
import app.profile.SheetDismissListener;
import app.ui.presenter.InjectableActivity;

import uz.nirvanatv.app.R;

public final class DefaultSectionChooserActivity extends InjectableActivity {
    /** Read by the dialog listeners before they act; it has no other use. */
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On recreation onCreate stops here, so no second dialog is built.
        if (bundle != null) return;
        
        int[] sectionIds = {0, 1};
        String[] labels = {
            getString(R.string.settings_default_section_home),
            getString(R.string.settings_default_section_new)
        };
        
        int defaultSectionId = getSharedPreferences("nirvana_settings", MODE_PRIVATE)
            .getInt("default_section_id", 0);
        
        // Linear search of sectionIds for the stored id; -1 means no match.
        int selected = -1;
        for (int i = 0; i < sectionIds.length; i++) {
            if (defaultSectionId == sectionIds[i]) {
                selected = i;
                break;
            }
        }
        // A stored id of 5 matches nothing, so selected becomes 0 and the block below writes 0
        // back; a stored 1 selects index 1 and writes nothing.
        if (selected == -1) {
            selected = 0;
        }
        
        // An unknown stored section falls back to the first one and is saved back
        if (selected == 0 && defaultSectionId != 0) {
            getSharedPreferences("nirvana_settings", MODE_PRIVATE).edit()
                .putInt("default_section_id", 0)
                .apply();
        }
        
        // sectionIds is passed in label order, so index i of labels pairs with sectionIds[i].
        new AlertDialog.Builder(this)
            .setTitle(R.string.settings_default_section)
            .setSingleChoiceItems(labels, selected, new SettingsChoiceListener(this, 2, sectionIds))
            .setNegativeButton(android.R.string.cancel, new DialogClickListener2(2, this))
            .setOnCancelListener(new DismissDialogListener(1, this))
            .setOnDismissListener(new SheetDismissListener(this, 0))
            .show();
    }
}
