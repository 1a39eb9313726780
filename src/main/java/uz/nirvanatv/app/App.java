package uz.nirvanatv.app;

import android.app.Application;

import java.util.Locale;

import app.di.AppComponentImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Application. It creates the dependency graph (AppComponentImpl) on first use; Hilt's
 * activity and fragment component managers reach it through generatedComponent().
 */
public class App extends Application implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponentImpl(this));

    /** The interface language picked in the settings (app_language) becomes the default locale. */
    @Override
    public void onCreate() {
        super.onCreate();
        String language = getSharedPreferences("nirvana_settings", MODE_PRIVATE).getString("app_language", null);
        if (language != null) Locale.setDefault(new Locale(language));
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
