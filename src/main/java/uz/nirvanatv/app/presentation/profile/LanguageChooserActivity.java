/*
 * Shows a single-choice language dialog of English, Russian and Uzbek, with codes en, ru and uz in
 * the same order, preselecting the code stored as app_language in nirvana_settings. The codes
 * array goes to the choice listener, and cancelling and dismissing go to their own listeners.
 */
package uz.nirvanatv.app.presentation.profile;

import android.app.AlertDialog;
import android.os.Bundle;

import a5.h_2;

import app.episode.load.DismissDialogListener;
import app.movies.loader.DialogClickListener2;
import app.order.SettingsChoiceListener;
import app.profile.SheetDismissListener;
import app.ui.presenter.InjectableActivity;

import uz.nirvanatv.app.R;

public final class LanguageChooserActivity extends InjectableActivity {
    /** Read by the dialog listeners before they act; it has no other use. */
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // After recreation onCreate returns here, so no second dialog opens.
        if (bundle != null) return;
        
        String[] codes = {"en", "ru", "uz"};
        String[] labels = {
            getString(R.string.language_english),
            getString(R.string.language_russian),
            getString(R.string.language_uzbek)
        };
        
        String currentLanguage = getSharedPreferences("nirvana_settings", MODE_PRIVATE)
            .getString("app_language", "en");
        
        // A null stored value is looked up as en; a -1 from h_2.c0 selects the first entry,
        // English, and unlike the default-section chooser nothing is written back.
        int selected = h_2.c0(codes, currentLanguage != null ? currentLanguage : "en");
        if (selected == -1) {
            selected = 0;
        }
        
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_menu_language)
            .setSingleChoiceItems(labels, selected, new SettingsChoiceListener(this, 3, codes))
            .setNegativeButton(android.R.string.cancel, new DialogClickListener2(3, this))
            .setOnCancelListener(new DismissDialogListener(2, this))
            .setOnDismissListener(new SheetDismissListener(this, 1))
            .show();
    }
}
