/*
 * Shows movies split into category pages, each page a MovieListFragment, with a button that opens
 * a filter dialog. Attaching injects the repository through Hilt. onCreate registers the
 * "cinema_filter_result" listener on the child fragment manager. onViewCreated wires the pager,
 * tabs and button, then starts category loading on scope. The current filter map lives in filters:
 * applyFilters copies it into the adapter and into every attached list page, and whether it is
 * empty decides both the button icon and what a click on the button does. onDestroy cancels scope,
 * which ends any loading still running.
 */
package app.movies.loader;

import app.account.steps.CallbackDispatcher;
import app.profile2.MovieRepository;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.di.AppComponent;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import uz.nirvanatv.app.section.misc.LeanbackTabLayout;
import uz.nirvanatv.app.section.misc.LeanbackViewPager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Implements GeneratedComponentManager so Hilt can reach this fragment's component through
 * generatedComponent.
 */
public final class CinemaFilterFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Hilt context wrapper that initComponentContext builds lazily and getContext returns; null
     * until the first attach.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag; when it is false, getContext returns null while the
     * fragment has no base context.
     */
    public boolean injected;
    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager
     * without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set once by injectOnce from AppComponent.
     */
    public MovieRepository repository;
    public ImageView filterButton;
    public LeanbackTabLayout tabLayout;
    public LeanbackViewPager viewPager;
    public CategoryPagerAdapter pagerAdapter;
    /**
     * Category id from the "arg_initial_category_id" argument; null when the fragment has no
     * arguments or the key is missing.
     */
    public String initialCategoryId;
    public final Object componentLock = new Object();
    /**
     * AndroidX onAttach(Context) also calls onAttach(Activity) when a host activity exists, so
     * both overrides can run during one attach. This flag limits the repository lookup to the
     * first of them.
     */
    public boolean injectedOnce = false;
    /**
     * Main-dispatcher scope owned by this fragment and cancelled in onDestroy.
     */
    public final CoroutineScope scope;
    public List categories;
    /**
     * Current filters, where an empty map means none are set. applyFilters replaces it with a
     * fresh copy.
     */
    public HashMap filters;

    public CinemaFilterFragment() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // CoroutineScope() adds a Job when the context has none, and that Job is what lets
        // onDestroy cancel everything launched here.
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher);
        this.categories = CollectionsKt.emptyList();
        this.filters = new HashMap();
    }

    public final void initComponentContext() {
        // Runs only once, so later calls reuse the same wrapper; the precondition in
        // onAttach(Activity) ties any reattach to the same activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            // Resolves the repository from AppComponent's repositoryProvider; the cast requires
            // generatedComponent to yield an AppComponent.
            this.repository = (MovieRepository) ((AppComponent) ((GeneratedComponent) generatedComponent())).impl.repositoryProvider.get();
        }
    }

    @Override // i0.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Fails when an existing wrapper belongs to a different activity, so a retained instance
        // cannot be reattached elsewhere. The first attach passes because the wrapper is still
        // null.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    @Override // i0.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both calls do nothing if the onAttach(Activity) path already ran inside super.onAttach.
        injectOnce();
    }

    @Override // i0.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        String string;
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            string = arguments.getString("arg_initial_category_id");
        } else {
            string = null;
        }
        this.initialCategoryId = string;
        // Registered on the child manager with this fragment as lifecycle owner. Results set under
        // "cinema_filter_result" by dialogs shown with getChildFragmentManager arrive here, and
        // they are delivered once this fragment is at least started.
        getChildFragmentManager().setFragmentResultListener("cinema_filter_result", this, new CallbackDispatcher(2, this));
    }

    @Override // i0.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater is cloned onto a themed context so the layout's theme attributes resolve
        // against that theme rather than the host's.
        View inflate = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), 2132017955)).inflate(2131623988, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override // i0.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Cancels every coroutine launched on scope, including the category load started in
        // onViewCreated.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override // i0.Fragment
    public final void onDetach() {
        super.onDetach();
    }

    @Override // i0.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with Hilt's component context so views inflated through it
        // can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // i0.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup must succeed; checkNotNullExpressionValue throws if the id is absent from
        // the inflated layout.
        View findViewById = view.findViewById(2131427785);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.filterButton = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131428425);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.tabLayout = (LeanbackTabLayout) findViewById2;
        View findViewById3 = view.findViewById(2131428527);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.viewPager = (LeanbackViewPager) findViewById3;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // Pages are added to the child fragment manager, which is the manager applyFilters scans
        // for MovieListFragment instances.
        CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(childFragmentManager);
        categoryPagerAdapter.categories = CollectionsKt.emptyList();
        categoryPagerAdapter.initialFilters = new HashMap();
        this.pagerAdapter = categoryPagerAdapter;
        HashMap filters = this.filters;
        Intrinsics.checkNotNullParameter(filters, "filters");
        // The adapter gets its own copy, so pages created later start from the filters current at
        // this point until applyFilters replaces the map.
        categoryPagerAdapter.initialFilters = new HashMap(filters);
        // Each field is re-read and null-checked before use. A null throws
        // UninitializedPropertyAccessException naming the field, and the else branches below are
        // those throws.
        LeanbackViewPager leanbackViewPager = this.viewPager;
        if (leanbackViewPager != null) {
            CategoryPagerAdapter categoryPagerAdapter2 = this.pagerAdapter;
            if (categoryPagerAdapter2 != null) {
                leanbackViewPager.setAdapter(categoryPagerAdapter2);
                LeanbackViewPager leanbackViewPager2 = this.viewPager;
                if (leanbackViewPager2 != null) {
                    leanbackViewPager2.setKeyEventsEnabled(true);
                    LeanbackViewPager leanbackViewPager3 = this.viewPager;
                    if (leanbackViewPager3 != null) {
                        // The pager is made focusable, in touch mode too, so the requestFocus
                        // further down can land on it.
                        leanbackViewPager3.setFocusable(true);
                        LeanbackViewPager leanbackViewPager4 = this.viewPager;
                        if (leanbackViewPager4 != null) {
                            leanbackViewPager4.setFocusableInTouchMode(true);
                            LeanbackTabLayout leanbackTabLayout = this.tabLayout;
                            if (leanbackTabLayout != null) {
                                LeanbackViewPager leanbackViewPager5 = this.viewPager;
                                if (leanbackViewPager5 != null) {
                                    leanbackTabLayout.setupWithViewPager(leanbackViewPager5);
                                    // Draws the icon from the current filters now; applyFilters
                                    // redraws it after each change.
                                    loadFilterIcon(view);
                                    ImageView imageView = this.filterButton;
                                    if (imageView != null) {
                                        imageView.setFocusable(true);
                                        ImageView imageView2 = this.filterButton;
                                        if (imageView2 != null) {
                                            imageView2.setFocusableInTouchMode(true);
                                            ImageView imageView3 = this.filterButton;
                                            if (imageView3 != null) {
                                                // Type 0 of ClickListener opens the dialog directly
                                                // when there are no filters, and otherwise offers to
                                                // reopen it or clear the filters.
                                                imageView3.setOnClickListener(new ClickListener(0, this));
                                                LeanbackViewPager leanbackViewPager6 = this.viewPager;
                                                if (leanbackViewPager6 != null) {
                                                    leanbackViewPager6.requestFocus();
                                                    // Category loading starts last, so the adapter, tabs
                                                    // and button exist before it runs. It stops when
                                                    // onDestroy cancels scope.
                                                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCategoriesCoroutine(this, null));
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("filterButton");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("filterButton");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("filterButton");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    @Override // U4.ComponentProvider
    public final Object generatedComponent() {
        Object lock;
        // Double-checked locking: the unlocked null test skips the lock once the manager exists,
        // and the second test inside the lock stops two threads from each building one.
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // i0.Fragment
    public final Context getContext() {
        // Returns null only when there is no base context and the fix flag is false; otherwise
        // returns the Hilt wrapper, creating it here on first use.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    /**
     * Must run after onViewCreated, because a null pagerAdapter throws. The input is copied, then
     * copied again for the adapter and for each list page, so none of them shares a map. For
     * example, clearing with an empty map switches the button to the empty-filter drawable and
     * makes every added MovieListFragment reload with no filters.
     */
    public final void applyFilters(HashMap hashMap) {
        this.filters = new HashMap(hashMap);
        CategoryPagerAdapter categoryPagerAdapter2 = this.pagerAdapter;
        if (categoryPagerAdapter2 != null) {
            categoryPagerAdapter2.initialFilters = new HashMap(this.filters);
            View view = getView();
            // getView is null once the view is destroyed, so the icon is redrawn only while a view
            // exists.
            if (view != null) {
                loadFilterIcon(view);
            }
            // The child manager can also hold the filter dialog shown by openFilterDialog, so the
            // instanceof test limits the updates to list pages.
            Iterable fragments = getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            for (Fragment next : (Iterable<Fragment>) fragments) {
                if (next instanceof MovieListFragment) {
                    MovieListFragment movieListFragment = (MovieListFragment) next;
                    HashMap filters = this.filters;
                    Intrinsics.checkNotNullParameter(filters, "filters");
                    movieListFragment.filters = new HashMap(filters);
                    // Only added pages reload now; the others just keep the new map.
                    if (movieListFragment.isAdded()) {
                        movieListFragment.loadMovies();
                    }
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        throw null;
    }

    /**
     * Moves focus to the tab that matches the pager's current page. When the tab layout's first
     * child is a LinearLayout, it is treated as the strip of tab views and indexed by currentItem.
     * For example, on page 2 with three tab views the third one gets focus. With only two tab
     * views, getChildAt returns null and the whole tab layout is focused instead.
     */
    public final void focusSelectedTab() {
        LeanbackTabLayout leanbackTabLayout = this.tabLayout;
        if (leanbackTabLayout != null) {
            ViewGroup viewGroup = null;
            View childAt = leanbackTabLayout.getChildAt(0);
            if (childAt instanceof LinearLayout) {
                viewGroup = (LinearLayout) childAt;
            }
            LeanbackViewPager leanbackViewPager = this.viewPager;
            if (leanbackViewPager != null) {
                int currentItem = leanbackViewPager.getCurrentItem();
                View childAt2 = viewGroup != null ? viewGroup.getChildAt(currentItem) : null;
                if (childAt2 != null) {
                    childAt2.requestFocus();
                    return;
                }
                LeanbackTabLayout leanbackTabLayout2 = this.tabLayout;
                if (leanbackTabLayout2 != null) {
                    leanbackTabLayout2.requestFocus();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
    }

    /**
     * Hands the current map to FilterDialogFragment under "arg_params". Showing the dialog on the
     * child manager makes that manager its parent, which is where the "cinema_filter_result"
     * listener from onCreate is registered.
     */
    public final void openFilterDialog() {
        HashMap currentFilters = this.filters;
        Intrinsics.checkNotNullParameter(currentFilters, "params");
        FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_params", currentFilters);
        filterDialogFragment.setArguments(bundle);
        filterDialogFragment.show(getChildFragmentManager(), "filter");
    }

    public final void loadFilterIcon(View view) {
        int i;
        // Picks one drawable for empty filters and the other when any filter is set, so the button
        // shows whether filters are active.
        if (this.filters.isEmpty()) {
            i = 2131231075;
        } else {
            i = 2131231074;
        }
        // Glide loads the chosen resource into filterButton, which onViewCreated must already have
        // bound or this throws.
        RequestBuilder<Drawable> load = Glide.with(view).load(Integer.valueOf(i));
        ImageView imageView = this.filterButton;
        if (imageView != null) {
            load.into(imageView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterButton");
            throw null;
        }
    }
}
