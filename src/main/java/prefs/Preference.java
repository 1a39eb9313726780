package prefs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AndroidX's Preference with the shrunk members the settings screen uses: B the click listener,
 * w setEnabled, v setSummary.
 */
public class Preference extends androidx.preference.Preference {
    public OnPreferenceClickListener B;

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void w(boolean enabled) { setEnabled(enabled); }

    public final void v(CharSequence summary) { setSummary(summary); }

    @Override
    protected void onClick() {
        if (B != null) {
            B.onPreferenceClick(this);
        }
    }
}
