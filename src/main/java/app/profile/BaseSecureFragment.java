/*
 * Fragment base that lazily builds a component manager, wraps the host context and layout inflater
 * in S4.h_2, and injects three repositories into a ProfileSelectionFragment. Both attach
 * callbacks, E and F, call ensureComponentContext before injectMembers, because injection resolves
 * through b(). After that, q() hands out the wrapped context instead of the base one. The injected
 * flag limits injection to one run per instance, however many attach callbacks fire.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.auth.AuthRepository;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.profile2.ProfileRepository;
import app.session.SessionStore;

public abstract class BaseSecureFragment extends i0.l_2 implements U4.b_2 {
  public volatile S4.f_2 componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  @Override
  public final void E(final Activity activity) {
    P = true;

    final S4.h_2 componentContexts = componentContext;
    // Checks that this is either the first attach, with no wrapped context yet, or a re-attach to
    // the same activity the wrapped context was built on, as the message text states.
    D2.I_2.f(componentContexts == null || S4.f_2.c(componentContexts) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureComponentContext();
    injectMembers();
  }

  @Override
  public final void F(final Context context) {
    super.F(context);
    ensureComponentContext();
    injectMembers();
  }

  @Override
  public final LayoutInflater L(
      final Bundle savedInstanceState) {
    final LayoutInflater layoutInflater = super.L(savedInstanceState);
    return layoutInflater.cloneInContext(
        new S4.h_2(
            layoutInflater,
            this
        )
    );
  }

  @Override
  public final Object b() {
    if (componentManager == null) {
      // Double-checked locking on a volatile field. Concurrent first calls build exactly one
      // S4.f_2, and later calls skip the lock.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new S4.f_2(this);
        }
      }
    }
    return componentManager.b();
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      Context context = super.q();
      componentContext =
          new S4.h_2(
                context,
                this
          );
      // contextReady is computed once, alongside the wrapped context, and q() uses it to decide
      // whether to return null.
      contextReady = io.sentry.config.a.w(super.q());
    }
  }

  public final void injectMembers() {
    if (!injected) {
      // Set before resolving dependencies, so the second of the two attach callbacks finds the
      // flag set and returns without injecting again.
      injected = true;
      SecureScreenMarker injector = (SecureScreenMarker) b();

      // Injection casts this to ProfileSelectionFragment, so the concrete subclass must be that
      // fragment or the cast throws ClassCastException.
      final ProfileSelectionFragment fragment = (ProfileSelectionFragment) this;
      app.di.AppComponentImpl appComponent = ((FragmentComponentImpl) injector).appComponent;

      fragment.profileRepository = (ProfileRepository) appComponent.profileRepositoryProvider.get();
      fragment.authRepository = (AuthRepository) appComponent.authRepositoryProvider.get();
      fragment.tokenStorage = (SessionStore) appComponent.sessionStoreProvider.get();
    }
  }

  public S4.h_2 componentContext;
  public boolean contextReady;

  @Override
  public final Context q() {
    // Returns null only when there is no base context and contextReady is false. Otherwise it
    // builds the wrapped context if needed and returns it in place of the base context.
    if (super.q() == null && !contextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
