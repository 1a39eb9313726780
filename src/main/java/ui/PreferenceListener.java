package ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import services.AppServices;

import settings.SettingsScreen;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.SettingsActivity;
import uz.nirvanatv.app.section.profile.activities.ChangeLoginActivity;
import uz.nirvanatv.base.api.model.Section;

/**
 * The settings entries' listeners, by selector. Changes: 0 notifications on/off (sent for this
 * device), 5 age confirmation (sent with the user's data), 6 language (stored, the app restarts).
 * Clicks: 1 password, 4 account deletion and 8 devices behind the PIN gate; 3 change of login;
 * 7 the default section, chosen among the sections.
 */
public final class PreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;
    private final int selector;

    public PreferenceListener(SettingsActivity.SettingsFragment fragment, int selector) {
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (selector == 0) {
            AppServices.api().setNotifications(Boolean.TRUE.equals(newValue) ? 1 : 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> { }, error -> revert(preference, newValue));
        } else if (selector == 5) {
            AppServices.api().setAgeConfirm(Boolean.TRUE.equals(newValue) ? "1" : "0")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> { }, error -> revert(preference, newValue));
        } else if (selector == 6) {
            AppServices.preferences().edit().putString("language", (String) newValue).commit();
            fragment.restartApp();
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (selector == 1) {
            gate(SettingsScreen.PASSWORD);
        } else if (selector == 4) {
            gate(SettingsScreen.DELETE_ACCOUNT);
        } else if (selector == 8) {
            gate(SettingsScreen.DEVICES);
        } else if (selector == 3) {
            fragment.startActivity(new Intent(fragment.requireContext(), ChangeLoginActivity.class));
        } else if (selector == 7) {
            chooseDefaultSection(preference);
        }
        return true;
    }

    private static void revert(Preference preference, Object newValue) {
        if (preference instanceof TwoStatePreference) {
            ((TwoStatePreference) preference).setChecked(!Boolean.TRUE.equals(newValue));
        }
        Toast.makeText(preference.getContext(), R.string.message_something_went_wrong, Toast.LENGTH_LONG).show();
    }

    private void gate(SettingsScreen screen) {
        SettingsActivity activity = (SettingsActivity) fragment.requireActivity();
        fragment.checkPincodeThen(screen, () -> activity.onSettingsScreenSelected(screen));
    }

    private void chooseDefaultSection(Preference preference) {
        SettingsActivity activity = (SettingsActivity) fragment.requireActivity();
        activity.compositeDisposable.add(AppServices.api().getSections(1, 1, 1, 1, 1, 1, 1, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    List<Section> sections = answer.data;
                    CharSequence[] names = new CharSequence[sections.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = sections.get(i).getName();
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.default_section)
                            .setItems(names, (dialog, which) -> {
                                AppServices.preferences().edit().putString("default_section", sections.get(which).getType()).apply();
                                preference.setSummary(names[which]);
                            })
                            .show();
                }, error -> Toast.makeText(activity, R.string.message_something_went_wrong, Toast.LENGTH_LONG).show()));
    }
}
