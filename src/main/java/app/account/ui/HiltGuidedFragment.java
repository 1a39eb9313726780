/*
 * Both onAttach overloads build the context wrapper first and inject second, and the injected flag
 * stops the second overload, or any later attach, from repeating the work. The component manager
 * is created lazily under componentLock, and getContext returns the wrapper once one exists.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.RowsSupportFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.di.AppComponent;
import app.profile2.MovieRepository;

/**
 * Hilt base for {@link WatchlistFragment}: wraps the fragment context and injects
 * the repository once the fragment is attached.
 */
public abstract class HiltGuidedFragment
    extends RowsSupportFragment
    implements GeneratedComponentManager<Object> {

  public boolean injected = false;
  /**
   * Volatile and paired with componentLock, so only one manager is created and every thread sees
   * it fully built.
   */
  public volatile FragmentComponentManager generatedComponent;
  public final Object componentLock = new Object();
  /**
   * Holds the wrapped context, not a manager: getContext returns it and the onAttach check
   * compares against it.
   */
  public ContextWrapper componentManager;
  /**
   * Taken from the Hilt getContext fix flag; true lets getContext keep returning the wrapper after
   * the base context is gone.
   */
  public boolean contextInitialized;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a re-attach to another activity; the first attach passes because no wrapper exists
    // yet.
    Preconditions.checkState(
        (this).componentManager == null
            || FragmentComponentManager.findActivity((this).componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    injectIfNeeded();
  }
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentContext();
    injectIfNeeded();
  }
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  @Override
  public final Object generatedComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }


  @Override
  public final Context getContext() {
    // Before attach, unless the fix is disabled, returns null rather than wrap a null context.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }

    (this).ensureComponentContext();
    return (this).componentManager;
  }

  public final void ensureComponentContext() {
    if (componentManager == null) {
      (this).componentManager =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      (this).contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // The cast that follows ties this base to WatchlistFragment; any other subclass would throw
      // ClassCastException on first attach.
      Object injector = generatedComponent();
      ((WatchlistFragment) this).rowsBinding =
          (MovieRepository) ((AppComponent) injector).impl.movieRepositoryProvider.get();
    }
  }

}
