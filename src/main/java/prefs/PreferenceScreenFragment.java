package prefs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * AndroidX's PreferenceFragmentCompat with the members the settings fragment uses under their own
 * names: its manager, the arguments, and the flags and handler of the binding. The subclass builds
 * its screen in onCreatePreferences(rootKey) into preferenceManager.screen; the real fragment then
 * shows it (initDone stays false, so the real fragment schedules the binding itself). Until then
 * findPreference looks in that screen.
 */
public abstract class PreferenceScreenFragment extends PreferenceFragmentCompat {
    public PreferenceStore preferenceManager;
    public boolean havePreferences;
    public boolean initDone;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Bundle arguments;

    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        arguments = getArguments();
        preferenceManager = new PreferenceStore(getPreferenceManager());
        onCreatePreferences(rootKey);
        setPreferenceScreen(preferenceManager.screen);
    }

    @Override
    public <T extends Preference> T findPreference(CharSequence key) {
        if (preferenceManager != null && preferenceManager.screen != null) {
            return preferenceManager.screen.findPreference(key);
        }
        return super.findPreference(key);
    }
}
