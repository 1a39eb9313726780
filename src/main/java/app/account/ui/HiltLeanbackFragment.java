/*
 * Both onAttach overloads build the context wrapper and then inject, and the injected flag makes
 * injection happen once however often attach runs. The component manager is created lazily under
 * componentLock. Injection casts this to HistoryGuidedFragment and writes its settingsRepository
 * and tokenStorage, and ButtonClickListener later reads that tokenStorage through AccountFragment.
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
import app.di.AppComponentImpl;
import app.profile2.MovieRepository;
import app.session.SessionStore;

/**
 * Hilt base for {@link HistoryGuidedFragment}: wraps the fragment context and injects
 * the repository and the session store once the fragment is attached.
 */
public abstract class HiltLeanbackFragment
    extends RowsSupportFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Set before the providers are called, so a later attach never injects again.
   */
  public boolean injected = false;
  public volatile FragmentComponentManager generatedComponent;
  public final Object componentLock = new Object();
  /**
   * Holds the wrapped context, not a manager; getContext returns it and the onAttach check reads
   * it.
   */
  public ContextWrapper componentManager;
  public boolean contextInitialized;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the activity the wrapper was built on; the first always
    // passes since no wrapper exists.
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
    // Inflated views get a wrapper around the inflater's own context, separate from the one kept
    // in componentManager.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  @Override
  public final Object generatedComponent() {
    // Double-checked: the outer test avoids locking once the manager exists, and the inner one
    // stops a second manager being built.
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
    // Null before attach unless the fix flag is set; otherwise the wrapper is built on demand.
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
      Object injector = generatedComponent();
      // Only HistoryGuidedFragment may extend this base; any other subclass fails this cast with
      // ClassCastException.
      HistoryGuidedFragment fragment = (HistoryGuidedFragment) this;
      AppComponentImpl componentImpl = ((AppComponent) injector).impl;
      fragment.settingsRepository = (MovieRepository) componentImpl.movieRepositoryProvider.get();
      // Until this runs the session store is null, and the account screen's clear-history click
      // reaches throw null.
      fragment.tokenStorage = (SessionStore) componentImpl.sessionStoreProvider.get();
    }
  }

}
