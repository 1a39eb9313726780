/*
 * Handles a tap on the PIN setting. It builds a dialog with one or two numeric password fields and
 * checks the current PIN locally against the fragment's stored copy. It then sends the new PIN to
 * the server. Only when the server accepts do the fragment's pinCode and the preference summary
 * change; a failed call only shows a toast. The request's subscription is added to the activity's
 * compositeDisposable.
 */
package pincode;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import io.reactivex.android.schedulers.AndroidSchedulers;

import services.AppServices;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.SettingsActivity;

/**
 * The PIN entry's click: asks for the new PIN (and, when one is set, the current one, which must
 * match) and sends it; the entry then shows the PIN as set.
 */
public final class PinPreferenceListener implements Preference.OnPreferenceClickListener {
    /**
     * Fixed at construction: decides whether the current-PIN field is shown and checked.
     */
    private final boolean hasPinCode;
    private final SettingsActivity.SettingsFragment fragment;

    public PinPreferenceListener(boolean hasPinCode, SettingsActivity.SettingsFragment fragment) {
        this.hasPinCode = hasPinCode;
        this.fragment = fragment;
    }

    private static EditText pinField(Context context, int hint) {
        EditText field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setHint(hint);
        return field;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The cast requires the fragment to be hosted by SettingsActivity.
        SettingsActivity activity = (SettingsActivity) fragment.requireActivity();
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText current = pinField(activity, R.string.pin_current);
        EditText pin = pinField(activity, R.string.pin_new);
        // Without an existing PIN, only the new-PIN field is added and the current field is never
        // read.
        if (hasPinCode) {
            form.addView(current);
        }
        form.addView(pin);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pin_code)
                .setView(form)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A mismatch returns before any request. The dialog still closes, since a
                    // plain AlertDialog button dismisses it.
                    if (hasPinCode && !current.getText().toString().equals(fragment.pinCode)) {
                        Toast.makeText(activity, R.string.pin_wrong, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The new PIN is sent exactly as typed; this method does no length or format
                    // check.
                    String newPin = pin.getText().toString();
                    activity.compositeDisposable.add(AppServices.api().setPincode(newPin)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(answer -> {
                                // Runs on the main thread because of observeOn, so the fragment
                                // and preference are touched from the UI thread.
                                fragment.pinCode = newPin;
                                // The cast requires the clicked preference to be the app's
                                // prefs.Preference subclass.
                                fragment.updatePincodeSummary((prefs.Preference) preference);
                            }, error -> Toast.makeText(activity, R.string.pin_not_saved, Toast.LENGTH_LONG).show()));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Returning true marks the click as handled.
        return true;
    }
}
