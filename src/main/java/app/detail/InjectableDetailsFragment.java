package app.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.DetailsSupportFragment;

import app.billing.FragmentPreconditions;
import app.profile2.MovieRepository;
import di.AppComponent;
import inject.ComponentProvider;
import inject.managers.ComponentContextWrapper;
import inject.managers.ComponentManager2;

/**
 * Base for DetailsFragment: builds its component lazily and injects the repository once on attach.
 */
public abstract class InjectableDetailsFragment extends DetailsSupportFragment implements ComponentProvider {
  @Override
  public final void onAttach(Activity activity) {
    // Sets mCalled instead of calling super, which satisfies the framework's super-call check.
    this.mCalled = true;
    ComponentContextWrapper contextWrapper = this.contextWrapper;
    // A repeat attach must bring the same activity the wrapper was built for, or checkState fails.
    FragmentPreconditions.checkState(contextWrapper == null || ComponentManager2.findActivity(contextWrapper) == activity,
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
      // Inflated views get a context wrapper tied to this fragment.
      return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation of the component manager
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager2(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      final Context context = super.getContext();
      this.contextWrapper = new ComponentContextWrapper(context, this);
      // Computed once, together with the wrapper, and decides what getContext returns before
      // attach.
      this.contextWrapperInjected = io.sentry.config.ContextFix.isGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      injected = true;
      // The cast below holds only for DetailsFragment instances; any other subclass throws
      // ClassCastException.
      final BillingResponseCodes component = (BillingResponseCodes) generatedComponent();
        ((DetailsFragment) this).movieRepository = (MovieRepository) ((AppComponent) component).singletonComponent.movieRepositoryProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextWrapperInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final Object componentLock = new Object();

  public volatile ComponentManager2 componentManager;

  // Tracks whether injection has occurred.
  public boolean injected = false;

  public ComponentContextWrapper contextWrapper;

  public boolean contextWrapperInjected;
}
