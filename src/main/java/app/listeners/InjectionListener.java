package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** The context-available listener the activities register to be injected: inject() runs once the context is there. */
public interface InjectionListener extends OnContextAvailableListener {
    void inject();

    @Override
    default void onContextAvailable(Context context) { inject(); }
}
