package app.account.ui;

import D2.I_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.misc.LeanbackTabLayout;
import uz.nirvanatv.app.section.misc.LeanbackViewPager;

import app.di.AppComponent;
import app.session.SessionStore;

/**
 * Hosts the login button and a two-tab pager of watchlist and history. It holds the same context
 * and injection setup as the Hilt base classes, written inline.
 */
public final class AccountFragment extends i0.t_2 implements U4.b_2 {

    public SessionStore tokenStorage;
    public LinearLayout headerContainer;
    public LinearLayout buttonContainer;
    public Button loginButton;
    public LeanbackTabLayout tabLayout;
    public LeanbackViewPager viewPager;
    public Button clearHistoryButton;
    public final D5.e_2 scope;
    public TabsPagerAdapter tabsAdapter;
    /**
     * Created once with the fragment. TabsPagerAdapter returns these same instances, and the clear
     * button reads historyFragment.
     */
    public final WatchlistFragment tabsFragment;
    public final HistoryGuidedFragment historyFragment;

    public boolean injected = false;
    public volatile S4.f_2 generatedComponent;
    public final Object componentLock = new Object();
    public S4.h_2 componentContext;
    public boolean contextInitialized;

    public AccountFragment() {
        super(2131624040);
        // Touches the default dispatcher; the value itself is unused.
        F5.d_2 defaultDispatcher = y5.J_2.a;
        z5.c_2 immediate = D5.o_2.a.q;
        this.scope = N1.a.f(immediate, immediate);
        this.tabsFragment = new WatchlistFragment();
        this.historyFragment = new HistoryGuidedFragment();
    }

    @Override
    public final void E(Activity activity) {
        P = true;
        // Rejects re-attaching to another activity, because componentContext keeps the context
        // from the first attach.
        I_2.f(
                componentContext == null
                        || S4.f_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        (this).ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        (this).ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }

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

    @Override
    public final Context q() {
        // Null before attach. Afterwards it is always the one wrapper built by
        // ensureComponentContext.
        if (super.q() == null && !contextInitialized) {
            return null;
        }
        (this).ensureComponentContext();
        return componentContext;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new S4.h_2(super.q(), this);
            contextInitialized = io.sentry.config.a.w(super.q());
        }
    }

    /**
     * Runs once across both attach callbacks and injects only the session store. The child
     * fragments inject their own dependencies.
     */
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            AppComponent appComponent = (AppComponent) (AccountFragmentInjector) this.b();
            tokenStorage = (SessionStore) appComponent.impl.sessionStoreProvider.get();
        }
    }

    @Override
    public final void J() {
        P = true;
        y5.B_2.e(scope);
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        o5.h_2.e(view, "view");
        headerContainer = view.findViewById(R.id.header_container);
        buttonContainer = view.findViewById(R.id.button_container);
        // The login button and the pager are required by the layout. The clear-history button is
        // optional and is null-checked below.
        loginButton = (Button) view.findViewById(R.id.btn_open_qr_login);
        tabLayout = (LeanbackTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (LeanbackViewPager) view.findViewById(R.id.view_pager);
        clearHistoryButton = (Button) view.findViewById(R.id.clear_history_button);
        loginButton.setOnClickListener(new ButtonClickListener(this, 0));
        if (this.clearHistoryButton != null) {
            (this.clearHistoryButton).setOnClickListener(new ButtonClickListener(this, 1));
        }
        // Adds the page listener straight to the pager's listener list.
        f2.g_2 pager = this.viewPager;
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        // The pager's listener list may not exist yet, so it is created before the first add.
        if (pager.g0 == null) {
            pager.g0 = new ArrayList<>();
        }
        pager.g0.add(pageChangeListener);
        // Launched last so the coroutine sees every view field already bound.
        y5.B_2.p(this.scope, null, new AccountViewCreatedCoroutine(this, null), 3);
    }

    /**
     * Moves focus to the tab of the current pager page. If the tab strip is not a LinearLayout or
     * has no child at that index, focus goes to the whole tab layout. It fails when viewPager has
     * not been bound yet.
     */
    public final void focusSelectedTab() {
        final View firstChild = this.tabLayout.getChildAt(0);
        ViewGroup tabStrip;
        if (firstChild instanceof LinearLayout) {
            tabStrip = (LinearLayout) firstChild;
        } else {
            tabStrip = null;
        }
        final f2.g_2 pager = this.viewPager;
        if (pager != null) {
            final int currentItem = (pager).getCurrentItem();
            View child;
            if (tabStrip != null) {
                child = tabStrip.getChildAt(currentItem);
            } else {
                child = null;
            }
            if (child != null) {
                child.requestFocus();
                return;
            }
            this.tabLayout.requestFocus();
            return;
        } else {
            o5.h_2.k("viewPager");
            throw null;
        }
    }
}
