package prefs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceManager;

/**
 * AndroidX's ListPreference with the shrunk members the settings screen uses: A the change
 * listener and A(...) setSummary, x its manager, p0 the entries, w setEnabled, z findIndexOfValue.
 */
public class ListPreference extends androidx.preference.ListPreference {
    public OnPreferenceChangeListener A;
    public PreferenceStore x;
    public CharSequence[] p0;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        p0 = getEntries();
    }

    @Override
    public void setEntries(CharSequence[] entries) {
        super.setEntries(entries);
        p0 = entries;
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        x = new PreferenceStore(preferenceManager);
    }

    @Override
    public boolean callChangeListener(Object newValue) {
        return A == null || A.onPreferenceChange(this, newValue);
    }

    public final void A(CharSequence summary) { setSummary(summary); }

    public final void w(boolean enabled) { setEnabled(enabled); }

    public final int z(String value) { return findIndexOfValue(value); }
}
