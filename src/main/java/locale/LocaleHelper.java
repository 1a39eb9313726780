/*
 * Saves the chosen language tag in the preferences, makes it the JVM default locale, and writes it
 * into the context's resource configuration.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;

import core.SpeedTestEngine;

import java.util.Locale;

/** The interface language: kept as the "language" preference and applied to the app's resources. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static void apply(Context context, String language) {
        SpeedTestEngine.getPreferences().edit().putString("language", language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Copying the current configuration keeps every other setting and swaps only the locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
