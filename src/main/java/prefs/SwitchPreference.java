package prefs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

/**
 * AndroidX's switch preference with the shrunk members the settings screen uses: A the change
 * listener, w setEnabled, z setChecked.
 */
public class SwitchPreference extends SwitchPreferenceCompat {
    public OnPreferenceChangeListener A;

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean callChangeListener(Object newValue) {
        return A == null || A.onPreferenceChange(this, newValue);
    }

    public final void w(boolean enabled) { setEnabled(enabled); }

    public final void z(boolean checked) { setChecked(checked); }
}
