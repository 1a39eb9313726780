/*
 * Hosts the account screen: a login button, a two-page tabbed pager and an optional clear-history
 * button. Hilt plumbing wraps the fragment context and pulls a SessionStore from the app component
 * on first attach. onViewCreated binds the views, wires ButtonClickListener and
 * PageChangeListener, and launches a coroutine in scope, which onDestroy cancels. The two page
 * fragments are built once in the constructor and reached through this object by TabsPagerAdapter
 * and ButtonClickListener. focusSelectedTab moves focus to the tab of the pager's current page.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.misc.LeanbackTabLayout;
import uz.nirvanatv.app.section.misc.LeanbackViewPager;

import app.di.AppComponent;
import app.session.SessionStore;

public final class AccountFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Filled by injectIfNeeded on the first onAttach, so it is null until the fragment is
     * attached.
     */
    public SessionStore tokenStorage;
    public LinearLayout headerContainer;
    public LinearLayout buttonContainer;
    public Button loginButton;
    public LeanbackTabLayout tabLayout;
    public LeanbackViewPager viewPager;
    public Button clearHistoryButton;
    /**
     * Uses the main dispatcher's immediate variant, so work launched from the main thread starts
     * without a new dispatch.
     */
    public final CoroutineScope scope;
    public TabsPagerAdapter tabsAdapter;
    /**
     * Built once with the fragment and returned by TabsPagerAdapter for page 0; historyFragment is
     * page 1 and is also what the clear-history button acts on.
     */
    public final WatchlistFragment tabsFragment;
    public final HistoryGuidedFragment historyFragment;

    /**
     * Set before injection runs, so the second onAttach overload or a later attach does not inject
     * again.
     */
    public boolean injected = false;
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * True when the Hilt getContext fix is disabled; getContext then keeps returning the wrapper
     * even after the base context is gone.
     */
    public boolean contextInitialized;

    public AccountFragment() {
        super(2131624040);
        // Touches the default dispatcher; the value itself is unused.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher immediate = Dispatchers.getMain().getImmediate();
        this.scope = CoroutineScopeKt.CoroutineScope(immediate);
        this.tabsFragment = new WatchlistFragment();
        this.historyFragment = new HistoryGuidedFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach to a different activity would leave the wrapper bound to the old one, so the
        // check rejects it; a first attach, with no wrapper yet, passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        (this).ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        (this).ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the outer test skips the lock once the
        // manager exists, and the inner test stops two threads from both creating it.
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
        // Before attach, with the fix enabled, returns null like a plain fragment instead of
        // wrapping a null context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        (this).ensureComponentContext();
        return componentContext;
    }

    public final void ensureComponentContext() {
        // Builds the wrapper only once; later calls keep the first one, which is what the onAttach
        // check compares against.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            AppComponent appComponent = (AppComponent) this.generatedComponent();
            tokenStorage = (SessionStore) appComponent.impl.sessionStoreProvider.get();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        o5.h_2.e(view, "view");
        headerContainer = view.findViewById(R.id.header_container);
        buttonContainer = view.findViewById(R.id.button_container);
        loginButton = (Button) view.findViewById(R.id.btn_open_qr_login);
        tabLayout = (LeanbackTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (LeanbackViewPager) view.findViewById(R.id.view_pager);
        clearHistoryButton = (Button) view.findViewById(R.id.clear_history_button);
        // Index 0 makes the shared listener class open QR login; index 1, below, runs the
        // clear-history flow.
        loginButton.setOnClickListener(new ButtonClickListener(this, 0));
        // The layout may lack this button, so it is wired only when found; PageChangeListener
        // makes the same check.
        if (this.clearHistoryButton != null) {
            (this.clearHistoryButton).setOnClickListener(new ButtonClickListener(this, 1));
        }
        // Adds the page listener to the pager's listeners.
        LeanbackViewPager pager = this.viewPager;
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        pager.addOnPageChangeListener(pageChangeListener);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountViewCreatedCoroutine(this, null));
    }

    public final void focusSelectedTab() {
        // Treats the tab layout's first child as the strip of tab views only when it is a
        // LinearLayout.
        final View firstChild = this.tabLayout.getChildAt(0);
        ViewGroup tabStrip;
        if (firstChild instanceof LinearLayout) {
            tabStrip = (LinearLayout) firstChild;
        } else {
            tabStrip = null;
        }
        final LeanbackViewPager pager = this.viewPager;
        if (pager != null) {
            final int currentItem = (pager).getCurrentItem();
            View child;
            if (tabStrip != null) {
                child = tabStrip.getChildAt(currentItem);
            } else {
                child = null;
            }
            // Example: current item 1 focuses the strip's second child; if the strip has fewer
            // children, getChildAt returns null and focus falls back to the whole tab layout.
            if (child != null) {
                child.requestFocus();
                return;
            }
            this.tabLayout.requestFocus();
            return;
        } else {
            // With no pager the method ends in throw null and never returns normally.
            o5.h_2.k("viewPager");
            throw null;
        }
    }
}
