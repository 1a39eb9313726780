package app.account.ui;

import D2.I_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.Z;

import app.di.AppComponent;
import app.profile2.MovieRepository;

/**
 * Hilt base for {@link WatchlistFragment}: wraps the fragment context and injects
 * the repository once the fragment is attached.
 */
public abstract class HiltGuidedFragment
    extends Z
    implements U4.b_2 {

  public boolean injected = false;
  public volatile S4.f_2 generatedComponent;
  public final Object componentLock = new Object();
  public S4.h_2 componentManager;
  public boolean contextInitialized;

  /**
   * Fails if the fragment is attached again to a different activity, because componentManager is
   * created once and keeps the first context.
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
   * Inflates through a clone with the wrapping context, so inflated views get that context and not
   * the raw one.
   */
  @Override
  public final LayoutInflater L(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L(savedInstanceState);
    return inflater.cloneInContext(new S4.h_2(inflater, this));
  }
  @Override
  public final Object b() {
    // Double-checked creation: the volatile field lets a thread that skips the lock see a
    // component that is already fully built.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new S4.f_2(this);
        }
      }
    }
    return generatedComponent.b();
  }


  @Override
  public final Context q() {
    // Before the first attach there is no context, so this returns null instead of a wrapper
    // around null.
    if (super.q() == null && !contextInitialized) {
      return null;
    }

    (this).ensureComponentContext();
    return (this).componentManager;
  }

  public final void ensureComponentContext() {
    // Created only once, so later calls keep the context from the first attach.
    if (componentManager == null) {
      (this).componentManager =
          new S4.h_2(super.q(), this);
      (this).contextInitialized = io.sentry.config.a.w(super.q());
    }
  }

  /**
   * Both attach callbacks call this, so the flag is set first to make sure injection runs once.
   * The cast only holds for WatchlistFragment.
   */
  public final void injectIfNeeded() {
    if (!injected) {
      injected = true;
      WatchlistFragmentInjector injector = (WatchlistFragmentInjector) b();
      ((WatchlistFragment) this).rowsBinding =
          (MovieRepository) ((AppComponent) injector).impl.movieRepositoryProvider.get();
    }
  }

}
