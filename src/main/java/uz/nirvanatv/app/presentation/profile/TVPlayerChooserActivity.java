/*
 * Shows a single-choice dialog between the default and lite TV players, with codes default and
 * lite, preselecting the value stored as tv_player in nirvana_settings. The codes array goes to
 * the choice listener, cancelling and dismissing go to separate listeners, and this class writes
 * nothing itself.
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

public final class TVPlayerChooserActivity extends InjectableActivity {
    /** Read by the dialog listeners before they act; it has no other use. */
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On recreation onCreate ends here without opening a new dialog.
        if (bundle != null) return;
        
        String[] codes = {"default", "lite"};
        String[] labels = {
            getString(R.string.settings_tv_player_default),
            getString(R.string.settings_tv_player_lite)
        };
        
        String currentPlayer = getSharedPreferences("nirvana_settings", MODE_PRIVATE)
            .getString("tv_player", "default");
        
        // A null stored value is looked up as default; a -1 from h_2.c0 falls back to index 0, the
        // default player.
        int selected = h_2.c0(codes, currentPlayer != null ? currentPlayer : "default");
        if (selected == -1) {
            selected = 0;
        }
        
        new AlertDialog.Builder(this)
            .setTitle(R.string.settings_tv_player)
            .setSingleChoiceItems(labels, selected, new SettingsChoiceListener(this, 5, codes))
            .setNegativeButton(android.R.string.cancel, new DialogClickListener2(4, this))
            .setOnCancelListener(new DismissDialogListener(4, this))
            .setOnDismissListener(new SheetDismissListener(this, 3))
            .show();
    }
}
