/*
 * Supplies the app-wide objects as lazy singletons. Each binding is a Provider made by
 * provider(id), which wraps a ProviderFactory keyed by that id in DoubleCheck, so the first get()
 * builds the object and later calls return the same one. This one instance also answers Hilt's
 * activity-retained and activity entry points: it hands itself out as the retained component and
 * passes itself to each new ActivityComponentBuilder.
 */
package app.di;

import android.content.Context;

import app.billing.ProviderFactory;
import app.graph.ActivityComponentBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * The app's singleton component, written by hand in place of the one Hilt generates: one provider
 * per binding, each a ProviderFactory whose count selects what it builds, created once and kept
 * (DoubleCheck). It also stands for the activity-retained component, so Hilt's activity managers
 * reach ActivityComponentBuilder through it. The Application creates it.
 */
public final class AppComponentImpl implements GeneratedComponent, ActivityRetainedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Set in the constructor, which runs after the field initializers below; factories that read
     * it still see it set because DoubleCheck builds nothing until get().
     */
    public final Context applicationContext;

    /**
     * A field's name must stay paired with its id, since a wrong id hands out another binding's
     * object under this name. Declaration order here does not matter, because no object is built
     * until its provider's get().
     */
    public final Provider<Object> authRepositoryProvider = provider(0);
    public final Provider<Object> authApiProvider = provider(1);
    public final Provider<Object> retrofitProvider = provider(2);
    public final Provider<Object> okHttpClientProvider = provider(3);
    public final Provider<Object> sessionStoreProvider = provider(5);
    public final Provider<Object> jsonProvider = provider(6);
    public final Provider<Object> profileRepositoryProvider = provider(7);
    public final Provider<Object> profileApiProvider = provider(8);
    public final Provider<Object> contentApiProvider = provider(9);
    public final Provider<Object> movieRepositoryProvider = provider(10);
    public final Provider<Object> cacheDaoProvider = provider(11);
    public final Provider<Object> appDatabaseProvider = provider(12);
    public final Provider<Object> orderServiceProvider = provider(13);
    public final Provider<Object> searchHistoryRepositoryProvider = provider(14);
    public final Provider<Object> notificationRepositoryProvider = provider(15);
    public final Provider<Object> deviceRepositoryProvider = provider(16);
    public final Provider<Object> deviceApiProvider = provider(17);
    public final Provider<Object> billingRepositoryProvider = provider(18);
    public final Provider<Object> billingApiProvider = provider(19);
    public final Provider<Object> sessionResolverProvider = provider(21);
    public final Provider<Object> billingLifecycleProvider = provider(20);
    public final Provider<Object> searchHistoryApiProvider = provider(23);
    public final Provider<Object> contentOrderApiProvider = provider(24);
    public final Provider<Object> searchHistoryStoreProvider = provider(25);

    // The names some fragments read the same bindings by
    public final Provider<Object> repositoryProvider = movieRepositoryProvider;
    /**
     * These aliases are the same Provider instances, so a fragment reading repositoryProvider gets
     * the very object kept for movieRepositoryProvider.
     */
    public final Provider<Object> paymentRepositoryProvider = billingRepositoryProvider;

    public AppComponentImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Each call makes a separate cache, so two calls with one id would give two distinct objects;
     * keeping one field per id keeps one object per binding.
     */
    private Provider<Object> provider(int id) {
        return DoubleCheck.provider(new ProviderFactory(id, 0, this));
    }

    /**
     * The builder ignores any setup and returns this component, so every activity shares these
     * application-wide objects instead of getting a retained scope of its own.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return () -> this;
    }

    /**
     * Returns a new lifecycle object on each call; this component keeps none, so two calls give
     * two different objects.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }

    /**
     * Returns a new builder on each call, holding this component so that what it builds can read
     * the same providers.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(this);
    }

    // No @DisableFragmentGetContextFix binding, as in an app that sets none: Hilt fragments keep
    // their pre-fix getContext().
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
