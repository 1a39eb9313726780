/*
 * Drives the app's navigation drawer: a NavigationView whose header switches between a loading
 * indicator, logged-out controls and the signed-in user's details, and whose menu gets one
 * checkable item per loaded section. Once the view is created, fetchSections loads the sections on
 * an IO thread and the user in parallel, zips both results and hands them to handlers on the main
 * thread. onResume reloads only the user through refreshProfile. The sections, user and
 * loadStarted fields are shared by these paths, and each subscription is added to the base
 * fragment's compositeDisposable.
 */
package uz.nirvanatv.app.section;

import java.util.Objects;

import collections.EmptyItems;

import disposables.DisposableBag;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.navigation.NavigationView;

import io.sentry.I_2;

import java.util.List;

import observers.CallbackObserver;
import io.reactivex.disposables.Disposable;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import sections.SectionMenus;

import services.AccountChangedEvent;
import services.AppEvents;
import services.AppServices;



import ui.BaseFragment;
import ui.HeaderClickListener;
import ui.NavigationCallbacks;
import ui.NavigationConsumer;
import ui.NavigationListener;
import ui.UserResult;

import uz.nirvanatv.base.api.model.AvatarImage;
import uz.nirvanatv.base.api.model.Section;
import uz.nirvanatv.base.api.model.UserMe;

public final class NavigationFragment extends BaseFragment {
    /**
     * Starts as an empty list rather than null, so onResume's isEmpty check and the loop in
     * populateSectionMenu work before any load; while it stays empty, onResume does not refresh
     * the profile.
     */
    public List sections = EmptyItems.instance;
    /**
     * A null user means logged out or not yet loaded; updateUserHeader shows the login controls in
     * that case, and createUserObservable falls back to this value when a user load fails.
     */
    public UserMe user;
    /**
     * Set before the load is subscribed, so any later fetchSections call while it is true returns
     * at once instead of starting a second load.
     */
    public boolean loadStarted;

    /**
     * Holds the host context only when it implements NavigationCallbacks; it is non-null at most
     * between onAttach and onDetach.
     */
    public NavigationCallbacks callbacks;

    public NavigationFragment() {
        super(2131558586);
    }

    /**
     * Hides the loading indicator and the account views that updateUserHeader toggles, leaving
     * only the view that setHeaderVisible(true) hides. Returns quietly when the root view is
     * missing or is not a NavigationView.
     */
    public static final void updateHeaderVisibility(NavigationFragment fragment) {
        View view = fragment.rootView;
        NavigationView navigationView = view instanceof NavigationView ? (NavigationView) view : null;
        if (navigationView == null) {
            return;
        }

        ViewGroup headerLayout = (ViewGroup) navigationView.getHeaderView(0).getParent();
        View headerView = headerLayout.getChildAt(0);

        // In setVisibility, 8 is View.GONE and 0 is View.VISIBLE.
        headerView.findViewById((int) 2131363056).setVisibility(8);
        headerView.findViewById((int) 2131363055).setVisibility(0);
        headerView.findViewById((int) 2131362590).setVisibility(8);
        headerView.findViewById((int) 2131363416).setVisibility(8);
        headerView.findViewById((int) 2131362982).setVisibility(8);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.callbacks = context instanceof NavigationCallbacks ? (NavigationCallbacks) context : null;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so nothing calls back into a host that is being detached.
        this.callbacks = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        List sectionList = (List) this.sections;
        if (!sectionList.isEmpty()) {
            refreshProfile();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Casts without a check because the layout root is expected to be a NavigationView; the
        // other methods check with instanceof because rootView may be null or of another type
        // there.
        NavigationView navigationView = (NavigationView) view;
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this, 0));

        ViewGroup headerLayout = (ViewGroup) navigationView.getHeaderView(0).getParent();
        View headerView = headerLayout.getChildAt(0);

        View cameraButton = headerView.findViewById((int) 2131363015);
        PackageManager packageManager = this.requireContext().getPackageManager();
        // The camera button is shown only when the device reports the android.hardware.camera
        // feature.
        cameraButton.setVisibility(packageManager.hasSystemFeature("android.hardware.camera") ? 0 : 8);

        // Each header view gets a HeaderClickListener; the integer passed selects which action
        // that listener performs.
        headerView.findViewById((int) 2131363422).setOnClickListener(new HeaderClickListener(this, 0));
        headerView.findViewById((int) 2131363055).setOnClickListener(new HeaderClickListener(this, 1));
        headerView.findViewById((int) 2131362590).setOnClickListener(new HeaderClickListener(this, 2));
        headerView.findViewById((int) 2131362982).setOnClickListener(new HeaderClickListener(this, 3));
        headerView.findViewById((int) 2131363015).setOnClickListener(new HeaderClickListener(this, 4));

        // Subscribes to AccountChangedEvent; the subscription goes into compositeDisposable so it
        // is disposed together with the fragment's other work.
        Observable refreshEvents = AppEvents.observe(AccountChangedEvent.class);
        NavigationConsumer refreshHandler = new NavigationConsumer(this, 2);
        io.sentry.util.f_2 refreshCallback = new io.sentry.util.f_2(18, refreshHandler);
        CallbackObserver refreshSubscription = new CallbackObserver(refreshCallback);
        refreshEvents.subscribe(refreshSubscription);
        DisposableBag compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(refreshSubscription);

        // Starts the first load; fetchSections returns early if a load already started or rootView
        // is null.
        this.fetchSections();
    }

    /**
     * Does nothing when the fragment has no activity or the activity has no view with this
     * DrawerLayout id.
     */
    public final void closeDrawer() {
        Activity activity = this.getActivity();
        if (activity != null) {
            DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(2131362259);
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }
        }
    }

    /**
     * Loads sections and user together, once per fragment. The loader runs on Schedulers.io, its
     * result goes through a mapper, and Single.zip waits for createUserObservable(false) before
     * combining the two values.
     */
    public final void fetchSections() {
        if (this.loadStarted || this.rootView == null)
            return;

        this.loadStarted = true;
        // Shows the loading indicator before any work starts.
        this.setHeaderVisible(true);

        I_2 sectionsLoader = new I_2(4);
        Single sectionsSource = Single.fromCallable(sectionsLoader);
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        Single subscribedSections = sectionsSource.subscribeOn(scheduler);
        io.sentry.android.core.I_2 sectionsMapper = new io.sentry.android.core.I_2(25);

        // Loads the sections and the current user together
        Single combined = Single.zip(
                subscribedSections.map(sectionsMapper),
                this.createUserObservable(false),
                new io.sentry.android.core.I_2(26)
        );

        // Handlers run on the main thread because they update views.
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        Single observed = combined.observeOn(observeScheduler);
        NavigationListener finishAction = new NavigationListener(this, 1);
        // doFinally runs the finish action after success, after error, or when the subscription is
        // disposed.
        Single sectionsSingle = observed.doFinally(finishAction);
        NavigationConsumer successHandler = new NavigationConsumer(this, 0);
        io.sentry.util.f_2 onSuccess = new io.sentry.util.f_2(16, successHandler);
        NavigationConsumer errorHandler = new NavigationConsumer(this, 1);
        Disposable sectionsSubscription = sectionsSingle
                .subscribe(onSuccess, new io.sentry.util.f_2(17, errorHandler));

        DisposableBag compositeDisposable = this.compositeDisposable;
        // Added to the bag so disposing it cancels a load still in flight.
        compositeDisposable.add(sectionsSubscription);
    }

    /**
     * Reloads only the user with refresh=true and delivers the result or error on the main thread;
     * sections are not fetched again.
     */
    public final void refreshProfile() {
        Single userObservableRefresh = this.createUserObservable(true);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();

        Single profileRefreshable = userObservableRefresh.observeOn(observeScheduler);

        Disposable profileRefreshSubscription =  profileRefreshable
                .subscribe(new io.sentry.util.f_2(19, new NavigationConsumer(this, 3)),
                        new io.sentry.util.f_2(20, new NavigationConsumer(this, 4)));

        DisposableBag compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(profileRefreshSubscription);
    }

    /**
     * With true, shows the loading indicator and hides one header view; with false, only hides the
     * indicator and leaves that view unchanged.
     */
    public final void setHeaderVisible(boolean visible) {
        View view = this.rootView;
        NavigationView navigationView = view instanceof NavigationView ? (NavigationView) view : null;
        if (navigationView == null) return;

        ViewGroup headerLayout = (ViewGroup) navigationView.getHeaderView(0).getParent();
        View headerView = headerLayout.getChildAt(0);
        headerView.findViewById((int) 2131363056).setVisibility(visible ? 0 : 8);
        if (visible) {
            headerView.findViewById((int) 2131363055).setVisibility(8);
        }
    }

    /**
     * Rebuilds the section items in the menu. The whole group is removed first, so calling this
     * again does not duplicate items.
     */
    public final void populateSectionMenu() {
        View view = this.rootView;
        NavigationView navigationView = view instanceof NavigationView ? (NavigationView) view : null;
        if (navigationView == null) return;

        navigationView.getMenu().removeGroup(2131362445);
        Iterable iterable = this.sections;

        int sectionOrder = 0;
        for (Object section : iterable) {
            Section sectionItem = (Section) section;
            // The loop index is the item's order; the third section, for example, gets order 2.
            // Item id and title come from SectionMenus.
            MenuItem menuItem = navigationView.getMenu().add(2131362445,
                    SectionMenus.itemId(sectionItem), sectionOrder, SectionMenus.title(sectionItem, this.requireContext()));
            if (menuItem != null)
                menuItem.setCheckable(true);
            sectionOrder++;
        }
        // The item with this id is hidden once the section items have been added.
        MenuItem sectionsHeader = navigationView.getMenu().findItem(2131362771);
        if (sectionsHeader != null)
            sectionsHeader.setVisible(false);
    }

    /**
     * Updates the header and menu to match the current user. A null user shows the login controls
     * and default avatar; a non-null user shows badge, ID, name, email and avatar.
     */
    public final void updateUserHeader() {
        View view = this.rootView;
        NavigationView navigationView = view instanceof NavigationView ? (NavigationView) view : null;
        if (navigationView == null) return;

        ViewGroup headerLayout = (ViewGroup) navigationView.getHeaderView(0).getParent();
        View headerView = headerLayout.getChildAt(0);
        UserMe user = this.user;
        boolean loggedIn = user != null;

        // Stays false unless the user is gold, and drives the premium badge's visibility.
        boolean z2 = false;
        headerView.findViewById((int) 2131363055).setVisibility(8);
        headerView.findViewById((int) 2131362590).setVisibility(loggedIn ? 8 : 0);
        headerView.findViewById((int) 2131363416).setVisibility(loggedIn ? 0 : 8);
        headerView.findViewById((int) 2131362982).setVisibility(loggedIn ? 0 : 8);

        MenuItem menuItem = navigationView.getMenu().findItem(2131363393);
        if (menuItem != null)
            menuItem.setVisible(false);

        menuItem = navigationView.getMenu().findItem(2131362907);
        if (menuItem != null)
            menuItem.setVisible(loggedIn && user.isPaymentEnabled());

        menuItem = navigationView.getMenu().findItem(2131362593);
        if (menuItem != null)
            menuItem.setVisible(loggedIn);

        // Logged-out path: hides the badge, resets the avatar to the default drawable and returns
        // before any user fields are read.
        if (user == null) {
            headerView.findViewById((int) 2131363457).setVisibility(8);
            ((ImageView) headerView.findViewById((int) 2131362986)).setImageResource(2131231399);
            return;
        }

        // Saves the user's show_admob flag to preferences on each header update for a logged-in
        // user.
        AppServices.preferences().edit().putBoolean("show_admob", user.getShowAdmob()).apply();

        View premiumBadge = headerView.findViewById((int) 2131363457);
        if (user.isGold())
            z2 = true;
        premiumBadge.setVisibility(z2 ? 0 : 8);

        TextView subscriptionDate = (TextView) headerView.findViewById((int) 2131362982);
        // Picks one string when the user has at least one profile and the other when the count is
        // 0.
        subscriptionDate.setText(user.getProfilesCount() > 0 ? 2131951882 : 2131951966);

        ((TextView) headerView.findViewById((int) 2131363419)).setText("ID: " + user.getId());
        ((TextView) headerView.findViewById((int) 2131363417)).setText(user.displayName());

        TextView emailTextView = (TextView) headerView.findViewById((int) 2131363418);
        String userEmail = user.getEmail();
        // A null email is shown as an empty string.
        emailTextView.setText(userEmail != null ? userEmail : "");

        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
        AvatarImage avatar = user.getAvatar();
        // With no avatar, load receives null and the placeholder drawable stays in the image view.
        RequestBuilder requestBuilder = requestManager
                .load(avatar != null ? avatar.best() : null).placeholder(2131231399);

        requestBuilder.into((ImageView) headerView.findViewById((int) 2131362986));
    }

    /**
     * When the session is not logged in, emits UserResult(null) without calling the repository.
     * Otherwise it maps the loaded user to a UserResult, and on any error it emits a UserResult
     * holding this.user. That fallback value is read when this method is called, not when the
     * error happens.
     */
    public final Single createUserObservable(boolean refresh) {
        if (!AppServices.session().isLoggedIn()) {
            return Single.just(new UserResult(null));
        }

        Single userObservable = AppServices.userRepository().loadUser(refresh);
        return userObservable.map(new io.sentry.android.core.I_2(24)).onErrorReturnItem(new UserResult(this.user));}
}
