/*
 * Hilt base for DetailsFragment. On either onAttach overload it builds a ComponentContextWrapper
 * around the host context and, once per instance, takes MovieRepository from the generated
 * component and stores it in the DetailsFragment field. getContext and onGetLayoutInflater return
 * that wrapper, so context lookups and inflated views see the component. The
 * FragmentComponentManager is created lazily under componentLock.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.DetailsSupportFragment;

import app.di.AppComponent;
import app.di.ComponentContextWrapper;
import app.di.FragmentComponentManager;
import app.profile2.MovieRepository;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableDetailsFragment extends DetailsSupportFragment implements GeneratedComponentManager<Object> {
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper contextWrapper = this.contextWrapper;
    // Once a wrapper exists, a second attach must come from the same activity, otherwise the
    // precondition fails.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments" +
                    " should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context tied to this fragment's component rather than to the plain
      // host context.
      return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation of the component manager
    if (componentManager == null) {
      // The second null check under the lock stops two threads from each creating a manager;
      // componentManager is volatile so the unlocked first check sees a completed object.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      final Context context = super.getContext();
      this.contextWrapper = new ComponentContextWrapper(context, this);
      // The wrapper and the flag read by getContext are set together, once, on first use.
      this.contextWrapperInjected = io.sentry.config.a.w(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      injected = true;
      // The cast below makes DetailsFragment the only subclass that can be injected; any other
      // subclass throws ClassCastException on attach.
      final Object component = generatedComponent();
        ((DetailsFragment) this).movieRepository = (MovieRepository) ((AppComponent) component).singletonComponent.movieRepositoryProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and the flag is false; otherwise it always
    // returns the wrapper, creating it if needed.
    if (super.getContext() == null && !contextWrapperInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final Object componentLock = new Object();

  public volatile FragmentComponentManager componentManager;

  // Tracks whether injection has occurred.
  public boolean injected = false;

  public ComponentContextWrapper contextWrapper;

  public boolean contextWrapperInjected;
}
