package uz.nirvanatv.app;

import android.app.Application;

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

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
