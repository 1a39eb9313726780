package dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import services.AppServices;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.SettingsActivity;

/**
 * The settings' dialog buttons, by selector: 7 confirms the account's deletion (with its PIN when
 * it has one); once the server deleted it the user is logged out.
 */
public final class DialogActions implements DialogInterface.OnClickListener {
    private final SettingsActivity activity;

    public DialogActions(int selector, SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The PIN now in force: the settings screen's, which a PIN set on it replaces.
        SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.pid.settings_container);
        activity.compositeDisposable.add(AppServices.api().deleteAccount(settings != null ? settings.pinCode : null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activity::logout,
                        error -> Toast.makeText(activity, R.string.account_delete_failed, Toast.LENGTH_LONG).show()));
    }
}
