package ui;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import collections.ArrayItems;

/**
 * The settings' change listeners that only let the value be stored, by selector: 4 a list entry
 * (its label becomes the summary), 5 a switch.
 */
public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    private final int selector;

    public PreferenceChangeHandler(int selector) {
        this.selector = selector;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (selector == 4) {
            ListPreference list = (ListPreference) preference;
            list.setSummary((CharSequence) ArrayItems.getOrNull(list.findIndexOfValue((String) newValue), list.getEntries()));
        }
        return true;
    }
}
