package app.account.ui;

import D2.I_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.Z;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.profile2.MovieRepository;
import app.session.SessionStore;

/**
 * Hilt base for {@link HistoryGuidedFragment}: wraps the fragment context and injects
 * the repository and the session store once the fragment is attached.
 */
public abstract class HiltLeanbackFragment
    extends Z
    implements U4.b_2 {

  public boolean injected = false;
  public volatile S4.f_2 generatedComponent;
  public final Object componentLock = new Object();
  public S4.h_2 componentManager;
  public boolean contextInitialized;

  /**
   * Rejects re-attaching to a different activity, because componentManager is built once and keeps
   * its first context.
   */
  @Override
  public final void E(Activity activity) {
    P = true;
    I_2.f(
        (this).componentManager == null
            || S4.f_2.c((this).componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    injectIfNeeded();
  }
  @Override
  public final void F(Context context) {
    super.F(context);
    this.ensureComponentContext();
    injectIfNeeded();
  }
  /**
   * Clones the inflater with the wrapping context so that views inflated for this fragment receive
   * it.
   */
  @Override
  public final LayoutInflater L(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L(savedInstanceState);
    return inflater.cloneInContext(new S4.h_2(inflater, this));
  }
  /**
   * Double-checked locking: the volatile field and the lock together make sure only one component
   * is built, even when threads race.
   */
  @Override
  public final Object b() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new S4.f_2(this);
        }
      }
    }
    return generatedComponent.b();
  }


  /**
   * Returns null until there is a context. After that it always returns the same wrapper.
   */
  @Override
  public final Context q() {
    if (super.q() == null && !contextInitialized) {
      return null;
    }

    (this).ensureComponentContext();
    return (this).componentManager;
  }

  /**
   * Only the first call builds the wrapper. Later attaches reuse it.
   */
  public final void ensureComponentContext() {
    if (componentManager == null) {
      (this).componentManager =
          new S4.h_2(super.q(), this);
      (this).contextInitialized = io.sentry.config.a.w(super.q());
    }
  }

  /**
   * Both attach callbacks reach this. The flag keeps injection to one run. The casts only hold for
   * HistoryGuidedFragment, which gets both the repository and the session store.
   */
  public final void injectIfNeeded() {
    if (!injected) {
      injected = true;
      HistoryGuidedFragmentInjector injector = (HistoryGuidedFragmentInjector) b();
      HistoryGuidedFragment fragment = (HistoryGuidedFragment) this;
      AppComponentImpl componentImpl = ((AppComponent) injector).impl;
      fragment.settingsRepository = (MovieRepository) componentImpl.movieRepositoryProvider.get();
      fragment.tokenStorage = (SessionStore) componentImpl.sessionStoreProvider.get();
    }
  }

}
