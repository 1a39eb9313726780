package profiles;

import androidx.preference.Preference;

import uz.nirvanatv.app.section.SettingsActivity;
import uz.nirvanatv.base.api.model.Profile;
import uz.nirvanatv.base.api.model.UserMe;

/**
 * The profiles entry's click (selector 12). The settings always disable that entry
 * (manage_profile gets w(false)), so the click is never delivered; it is reported as not handled.
 */
public final class ProfilePreferenceListener implements Preference.OnPreferenceClickListener {
    public ProfilePreferenceListener(Profile profile, UserMe user, SettingsActivity.SettingsFragment fragment, int selector) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
