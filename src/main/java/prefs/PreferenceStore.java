package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import uz.nirvanatv.app.R;

/**
 * AndroidX's PreferenceManager under the name the settings screen uses: its preferences, the root
 * screen the fragment sets (PreferenceScreenFragment hands it to the real manager) and the
 * inflation of the settings screen's XML.
 */
public final class PreferenceStore {
    public final PreferenceManager manager;
    public PreferenceScreen screen;

    public PreferenceStore(PreferenceManager manager) {
        this.manager = manager;
    }

    public SharedPreferences getSharedPreferences() { return manager.getSharedPreferences(); }

    /** The settings screen (res/xml/settings.xml). */
    public PreferenceScreen inflateScreen(Context context) { return manager.inflateFromResource(context, R.xml.settings, null); }
}
