/*
 * Hosts the app's top-level sections: the chosen Section's fragment is swapped into one content
 * container and mirrored in a toolbar spinner and a navigation drawer. Launch intents and deep
 * links set sectionType, sectionName, subSectionName and addToBackStack. applySelectedSection
 * turns these into an index into sections and hands that Section to selectSection, which clears
 * the name fields and the flag after a provider or iptv swap. onCreate subscribes to profile,
 * sections and message events and starts the user fetch, keeping every observer in the activity's
 * DisposableBag. The selected index and profile flag survive recreation through the saved-state
 * bundle.
 */
package uz.nirvanatv.app.section;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import auth.AuthLinkParser;

import backpress.BackPressCallback;

import collections.EmptyItems;
import collections.ListUtils;

import com.google.android.material.navigation.NavigationView;

import common.BaseActivity;
import common.Destination;
import common.DrawerInterface;
import common.MainEventHandler;
import common.UserDataHandler;

import compat.PermissionChecker;

import contracts.PermissionContract;

import core.EventBus;
import core.MessageEvent;
import core.ProfileEvent;
import core.SectionsEvent;
import core.SpeedTestEngine;

import databinding.ActivityMainBinding;

import disposables.DisposableBag;

import errors.Errors;

import fragments.BaseFragment;
import fragments.FragmentController;
import fragments.PopBackStackOperation;
import fragments.TransactionRecord;

import helpers.SectionHelper;

import io.sentry.android.core.I_2;

import iptv.IptvFragment;

import layout.LayoutChangeHandler;

import listeners.ItemSelectedHandler;

import listutil.Lists;

import observers.EventObserver;
import observers.SingleResultObserver;

import observers.SchedulingObserver;

import provider.ProviderFragment;

import io.reactivex.Observable;
import io.reactivex.Single;

import results.ResultLauncher;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import screens.Navigator;

import text.NumberParsing;
import text.TextMatching;

import androidx.appcompat.app.AlertDialog;
import ui.SectionSpinnerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import uz.nirvanatv.app.section.notifications.NotificationActivity;
import uz.nirvanatv.app.section.notifications.NotificationsActivity;
import uz.nirvanatv.app.section.profile.AuthQRCodeActivity;
import uz.nirvanatv.app.section.profile.activities.PaymentActivity;
import uz.nirvanatv.base.api.model.NotificationData;
import uz.nirvanatv.base.api.model.Section;

public final class MainActivity extends BaseActivity implements DrawerInterface {
    public static final int DEFAULT_INDEX = 0;
    public ActivityMainBinding binding;
    public SectionSpinnerAdapter spinnerAdapter;
    /**
     * Read only by applySelectedSection: while false, the spinner is positioned and selectSection
     * is called directly, whatever the spinner's current position.
     */
    public boolean isSpinnerInitialized;
    public long lastUpdateTime;
    /**
     * Requested section type, from the "type" extra, a deep link or the last applied Section;
     * applySelectedSection matches it against Section.getType().
     */
    public String sectionType;
    /**
     * sectionName and subSectionName are the pending provider target; selectSection passes them to
     * ProviderFragment and then sets them back to null, so each value is used once.
     */
    public String sectionName;
    public String subSectionName;
    /**
     * One-shot flag: when true, the next provider swap goes on the fragment back stack;
     * selectSection resets it to false after any swap.
     */
    public boolean addToBackStack;
    /**
     * Index into sections of the current section, or null when it should be chosen from
     * sectionType; applySelectedSection discards values outside 0 to size-1.
     */
    public Integer sectionIndex;
    public boolean isProfileOpened;
    /**
     * While this list is empty, applySelectedSection returns at once and selects nothing.
     */
    public List sections = EmptyItems.EMPTY;
    /**
     * Built in a field initializer, so the launcher already exists when onCreate launches it for
     * the notification permission.
     */
    public final ResultLauncher notificationPermissionLauncher = (ResultLauncher) o(new PermissionContract(3), new I_2(20));

    /**
     * Clears the stored profile choice: show_profile becomes false, and profile_id, min_age and
     * max_age become -1. apply() updates the preferences in memory at once and writes them to disk
     * in the background.
     */
    public static final void setProfile(MainActivity activity) {
        SpeedTestEngine.getPreferences().edit().putBoolean("show_profile", false).putInt("profile_id", -1).putInt("min_age", -1)
                .putInt("max_age", -1).apply();
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this set to false, the window no longer fits content inside the system bars, so the
        // layout must handle its own insets.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View inflate = getLayoutInflater().inflate(2131558524, null, false);
        binding = new ActivityMainBinding(inflate);
        setContentView(inflate);
        ((Toolbar) binding.toolbar).addOnLayoutChangeListener(new LayoutChangeHandler(1, this));
        this.sectionType = getIntent().getStringExtra("type");
        this.sectionName = getIntent().getStringExtra("section");
        this.subSectionName = getIntent().getStringExtra("sub_section");
        getIntent().getIntExtra("sub_section_id", 0);
        this.addToBackStack = getIntent().getBooleanExtra("add_to_backstack", false);
        // Deep links run only on a fresh start. On recreation the restored section_index is used
        // instead, and screens such as the movie or QR login screen are not launched a second
        // time.
        if (savedInstanceState == null) {
            handleDeepLink(getIntent());
        }
        if (savedInstanceState != null) {
            // onSaveInstanceState skips the key when sectionIndex is null, and Bundle.getInt then
            // returns 0, so a null index comes back as 0 and the first section wins over
            // sectionType.
            this.sectionIndex = savedInstanceState.getInt("section_index");
            this.isProfileOpened = savedInstanceState.getBoolean("is_profile_opened");
        }
        u((Toolbar) binding.toolbar);
        com.bumptech.glide.c_2 s = s();
        if (s != null) {
            s.D(true);
        }
        com.bumptech.glide.c_2 s2 = s();
        if (s2 != null) {
            s2.E();
        }
        setTitle("");
        SectionSpinnerAdapter adapter = spinnerAdapter = new SectionSpinnerAdapter(this, 2131558505);
        ((Spinner) binding.spinner).setAdapter(adapter);
        ((Spinner) binding.spinner).setOnItemSelectedListener(new ItemSelectedHandler(2, this));
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(1, this));
        Intent intent = getIntent();
        // Same guard as the deep link: a GENERIC_MESSAGE intent opens its notification once, not
        // again after a configuration change.
        if (savedInstanceState == null) {
            openGenericNotification(intent);
        }
        // Three EventBus streams, each with its own MainEventHandler (0, 1, 2) and EventObserver.
        // Every observer goes into the DisposableBag together with the user request from
        // loadUserData.
        Observable profileEvents = EventBus.observe(ProfileEvent.class);
        MainEventHandler profileHandler = new MainEventHandler(this, 0);
        EventObserver profileObserver = new EventObserver(new io.sentry.util.f_2(10, profileHandler));
        profileEvents.subscribe(profileObserver);
        DisposableBag compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(profileObserver);
        Observable sectionsEvents = EventBus.observe(SectionsEvent.class);
        MainEventHandler sectionsHandler = new MainEventHandler(this, 1);
        EventObserver sectionsObserver = new EventObserver(new io.sentry.util.f_2(11, sectionsHandler));
        sectionsEvents.subscribe(sectionsObserver);
        compositeDisposable.add(sectionsObserver);
        Observable messageEvents = EventBus.observe(MessageEvent.class);
        MainEventHandler messageHandler = new MainEventHandler(this, 2);
        EventObserver messageObserver = new EventObserver(new io.sentry.util.f_2(12, messageHandler));
        messageEvents.subscribe(messageObserver);
        compositeDisposable.add(messageObserver);
        // Passes refresh=true on to UserDataHandler; nothing is fetched while the session is not
        // authorized.
        loadUserData(true);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request. On newer ones the request is launched whenever the check returns anything but
        // 0.
        if (Build.VERSION.SDK_INT >= 33
                && PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Integer num = this.sectionIndex;
        // Written only when set; see the restore in onCreate for what a missing key turns into.
        if (num != null) {
            outState.putInt("section_index", num.intValue());
        }
        outState.putBoolean("is_profile_opened", this.isProfileOpened);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the new extras instead of the
        // first launch's.
        setIntent(intent);
        this.sectionType = intent.getStringExtra("type");
        this.sectionName = intent.getStringExtra("section");
        this.subSectionName = intent.getStringExtra("sub_section");
        intent.getIntExtra("sub_section_id", 0);
        this.addToBackStack = intent.getBooleanExtra("add_to_backstack", false);
        // Runs after the extras are copied, so a recognised deep link overrides the type and names
        // taken from the extras.
        handleDeepLink(intent);
        openGenericNotification(intent);
        // Clearing the index makes applySelectedSection choose by the new sectionType instead of
        // keeping the previous section.
        this.sectionIndex = null;
        applySelectedSection();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One-shot referral link: it is removed from preferences before the VIEW intent starts, so
        // it opens only on the first resume that finds it.
        String string = SpeedTestEngine.getPreferences().getString("referral", null);
        if (string != null) {
            SpeedTestEngine.getPreferences().edit().putString("referral", null).apply();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
        }
    }

    /**
     * Fetches the current user only when the session is authorized. Results are delivered on the
     * Android main thread to a UserDataHandler carrying refresh, and failures go to a separate
     * error callback.
     */
    public final void loadUserData(boolean refresh) {
        if (!SpeedTestEngine.getSession().isAuthorized()) {
            return;
        }
        Single request = SpeedTestEngine.getApi().fetchUser(true);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        UserDataHandler handler = new UserDataHandler(this, refresh);
        io.sentry.util.f_2 onSuccess = new io.sentry.util.f_2(14, handler);
        I_2 onError = new I_2(22);
        SingleResultObserver observer = new SingleResultObserver(onSuccess, 1, onError);
        // A NullPointerException thrown while subscribing passes through unchanged; any other
        // Throwable is wrapped by Errors.wrapFailure with the message "subscribeActual failed".
        try {
            request.subscribe(new SchedulingObserver(observer, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            throw Errors.wrapFailure(th, "subscribeActual failed", th);
        }
        DisposableBag compositeDisposable = this.compositeDisposable;
        // Keeping the observer in the bag puts the request under the same disposal as the event
        // subscriptions.
        compositeDisposable.add(observer);
    }

    /**
     * Maps Destination by ordinal: 0 opens AuthQRCodeActivity, 1 PaymentActivity, 2
     * NotificationsActivity and 3 Navigator.openScreen; any other ordinal does nothing. Reordering
     * the enum constants changes which screen each value opens.
     */
    public final void navigateTo(Destination destination) {
        int ordinal = destination.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        Navigator.openScreen(this);
                        return;
                    }
                    return;
                }
                startActivity(new Intent(this, NotificationsActivity.class));
                return;
            }
            startActivity(new Intent(this, PaymentActivity.class));
            return;
        }
        startActivity(new Intent(this, AuthQRCodeActivity.class));
    }

    /**
     * An auth code comes first: when AuthLinkParser finds one in the full URI string, only the QR
     * login screen opens and no section field changes. Otherwise the URI is checked for a movie
     * link, then for radio, tv or cartoons keywords.
     */
    public final void handleDeepLink(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String url = uri.toString();
            if (url != null) {
                String authCode = AuthLinkParser.extractCode(url);
                if (authCode != null) {
                    startActivity(new Intent(this, AuthQRCodeActivity.class).putExtra("auth_code", authCode));
                    return;
                }
            }
        }
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            String host = data.getHost();
            List pathSegments = data.getPathSegments();
            List empty = EmptyItems.EMPTY;
            if (pathSegments == null) {
                pathSegments = empty;
            }
            boolean z = TextMatching.sameText(scheme, "http") || TextMatching.sameText(scheme, "https");
            Integer fileNumber = null;
            // Only custom schemes carry the first path part in the host
            if (host == null || z || host.length() <= 0) {
                host = null;
            }
            // Example: a custom-scheme URI with host movie and path /42?season=2&file=3 gives
            // parts [movie, 42]. An http or https URI with path /movie/42 gives the same parts,
            // because its host is dropped.
            ArrayList parts = ListUtils.plus((Collection) (host != null ? Lists.listOf(host) : empty), (Iterable) pathSegments);
            // When movie is absent, indexOf is -1 and getOrNull reads the first part instead, so
            // the indexOf >= 0 test below is what rejects such links.
            int indexOf = parts.indexOf("movie");
            String str = (String) ListUtils.getOrNull(indexOf + 1, parts);
            Integer movieId = str != null ? NumberParsing.toIntOrNull(str) : null;
            // The id after movie must parse to a positive int; otherwise the link falls through to
            // the keyword checks. Season and file are optional and stay null when their query
            // parameters are absent.
            if (indexOf >= 0 && movieId != null && movieId.intValue() > 0) {
                int intValue = movieId;
                Uri data2 = intent.getData();
                String queryParameter;
                Integer seasonNumber;
                if (data2 != null && (queryParameter = data2.getQueryParameter("season")) != null) {
                    seasonNumber = NumberParsing.toIntOrNull(queryParameter);
                } else {
                    seasonNumber = null;
                }
                Uri data3 = intent.getData();
                if (data3 != null) {
                    String queryParameter2 = data3.getQueryParameter("file");
                    if (queryParameter2 != null) {
                        fileNumber = NumberParsing.toIntOrNull(queryParameter2);
                    }
                }
                // Continuing the example, this starts the movie screen with id 42, season 2 and
                // file 3.
                startActivity(Navigator.movieIntent(this, intValue, seasonNumber, fileNumber, 4));
                return;
            }
            // Keywords may sit anywhere in parts and are tested in this order, so a link with both
            // radio and tv selects radio; tv maps to the iptv section type.
            if (parts.contains("radio")) {
                this.sectionType = "radio";
                return;
            }
            if (parts.contains("tv")) {
                this.sectionType = "iptv";
                return;
            }
            // Cartoons open the provider section at catalog / cartoons; selectSection passes these
            // names to the provider fragment and then clears them.
            if (parts.contains("cartoons")) {
                this.sectionType = "provider";
                this.sectionName = "catalog";
                this.subSectionName = "cartoons";
            }
        }
    }

    /**
     * Resolves the section to show, in priority order: a sectionIndex within range, the first
     * section whose type equals sectionType, the first provider section, then index 0. Example
     * with types [iptv, provider, radio]: index 5 with type radio gives 2, and a null index with
     * type movies gives 1.
     */
    public final void applySelectedSection() {
        if (this.sections.isEmpty()) {
            return;
        }
        Integer index = this.sectionIndex;
        int selected;
        resolve: {
            if (index != null) {
                int value = index.intValue();
                if (value < 0 || value >= this.sections.size()) {
                    index = null;
                }
                if (index != null) {
                    selected = index;
                    break resolve;
                }
            }
            String type = this.sectionType;
            int providerIndex = -1;
            if (type != null) {
                Iterator iterator = this.sections.iterator();
                int position = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1;
                        break;
                    }
                    if (Objects.equals(((Section) iterator.next()).getType(), type)) {
                        break;
                    }
                    position++;
                }
                index = position;
                if (position < 0) {
                    index = null;
                }
            } else {
                index = null;
            }
            if (index == null) {
                int position = 0;
                for (Section section : (List<Section>) this.sections) {
                    if (Objects.equals(section.getType(), "provider")) {
                        providerIndex = position;
                        break;
                    }
                    position++;
                }
                index = providerIndex;
                if (providerIndex < 0) {
                    index = null;
                }
                if (index == null) {
                    selected = 0;
                } else {
                    selected = index;
                }
            } else {
                selected = index;
            }
        }
        Section section = (Section) this.sections.get(selected);
        // Stores the resolved choice so saved state and later calls start from it.
        this.sectionIndex = selected;
        this.sectionType = section.getType();
        // While isSpinnerInitialized is false, the spinner position is set without animation and
        // the section is opened here.
        if (!this.isSpinnerInitialized) {
            ((Spinner) binding.spinner).setSelection(selected, false);
            selectSection(section);
            return;
        }
        // A Spinner does not report a selection equal to its current position, so in that case
        // selectSection is called directly. Otherwise only the spinner moves, and selectSection is
        // not called from here.
        if (((Spinner) binding.spinner).getSelectedItemPosition() == selected) {
            selectSection(section);
            return;
        }
        ((Spinner) binding.spinner).setSelection(selected, false);
    }

    /**
     * Applies a section. sectionIndex is synced, but left unchanged when the section is not found
     * in sections. The matching drawer menu item is checked, the content fragment is swapped for
     * provider or iptv types, and the drawers are closed in every case.
     */
    public final void selectSection(Section section) {
        Iterator it = this.sections.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (SectionHelper.sameSection((Section) it.next(), section)) {
                break;
            }
            i++;
        }
        if (i >= 0) {
            this.sectionIndex = i;
        }
        this.sectionType = section.getType();
        // The drawer container may hold a NavigationFragment. Its own sections list is searched
        // with the same sameSection test, and its root view is used only when it is a
        // NavigationView.
        BaseFragment navigation = p().findById(2131362772);
        NavigationFragment navigationFragment;
        if (navigation instanceof NavigationFragment) {
            navigationFragment = (NavigationFragment) navigation;
        } else {
            navigationFragment = null;
        }
        if (navigationFragment != null) {
            Iterator it2 = ((Iterable) navigationFragment.sections).iterator();
            Object item;
            do {
                if (!it2.hasNext()) {
                    item = null;
                    break;
                }
                item = it2.next();
            } while (!SectionHelper.sameSection((Section) item, section));
            Section section3 = (Section) item;
            if (section3 != null) {
                View rootView = navigationFragment.rootView;
                NavigationView navigationView;
                if (rootView instanceof NavigationView) {
                    navigationView = (NavigationView) rootView;
                } else {
                    navigationView = null;
                }
                if (navigationView != null) {
                    navigationView.setCheckedItem(SectionHelper.menuItemId(section3));
                }
            }
        }
        String type = section.getType();
        if (Objects.equals(type, "provider")) {
            BaseFragment current = p().findByTag("provider");
            // If the tagged provider fragment is already the one in the content container, it
            // shows the pending section and sub-section in place, with no transaction.
            if (p().findById(2131362159) == current && current instanceof ProviderFragment) {
                ((ProviderFragment) current).showSection(this.sectionName, this.subSectionName);
                this.sectionName = null;
                this.subSectionName = null;
                this.addToBackStack = false;
            } else {
                BaseFragment providerFragment;
                // An existing instance found by tag is reused even when it is not in the
                // container. Otherwise a new one receives the pending names as its section and
                // sub_section arguments.
                if (current instanceof ProviderFragment) {
                    providerFragment = (ProviderFragment) current;
                } else {
                    providerFragment = null;
                }
                if (providerFragment == null) {
                    String str = this.sectionName;
                    String str2 = this.subSectionName;
                    providerFragment = new ProviderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("section", str);
                    bundle.putString("sub_section", str2);
                    providerFragment.setArguments(bundle);
                }
                FragmentController manager = p();
                TransactionRecord transaction = new TransactionRecord(manager);
                transaction.replace(2131362159, providerFragment, "provider");
                // With addToBackStack, the swap can be undone with Back, and the transaction
                // throws if it disallows back-stack use. Without it, a PopBackStackOperation with
                // -1 is enqueued before the commit.
                if (this.addToBackStack) {
                    if (!transaction.allowAddToBackStack) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    transaction.addToBackStack = true;
                    transaction.backStackName = null;
                } else {
                    FragmentController manager2 = p();
                    manager2.enqueue(new PopBackStackOperation(manager2, -1), false);
                }
                transaction.commitInternal(false);
                // The pending names and the back-stack flag are reset once the transaction is
                // committed.
                this.sectionName = null;
                this.subSectionName = null;
                this.addToBackStack = false;
            }
        } else if (Objects.equals(type, "iptv")) {
            String type2 = section.getType();
            BaseFragment current = p().findById(2131362159);
            // The iptv fragment is looked up by its type tag and reused when present. When it is
            // already in the container, nothing is replaced and the pending fields are kept.
            BaseFragment iptvFragment = p().findByTag(type2);
            if (iptvFragment == null) {
                iptvFragment = new IptvFragment();
            }
            if (current != iptvFragment) {
                FragmentController manager = p();
                manager.enqueue(new PopBackStackOperation(manager, -1), false);
                TransactionRecord transaction = new TransactionRecord(p());
                transaction.replace(2131362159, iptvFragment, type2);
                transaction.commitInternal(false);
                this.sectionName = null;
                this.subSectionName = null;
                this.addToBackStack = false;
            }
        } else {
            // Types other than provider and iptv only get a dialog built from string resources.
            // The positive button has no listener, so clicking it just dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(2131952575);
            builder.setMessage(getString(2131952806));
            builder.setPositiveButton(17039370, null).show();
        }
        ((DrawerLayout) binding.drawerLayout).closeDrawers();
    }

    /**
     * Turns a GENERIC_MESSAGE intent into a NotificationData, with body as the first and title as
     * the eighth constructor argument and all others null, then opens NotificationActivity with
     * it. Other actions are ignored.
     */
    public final void openGenericNotification(Intent intent) {
        if (Objects.equals(intent.getAction(), "GENERIC_MESSAGE")) {
            String stringExtra = intent.getStringExtra("title");
            String stringExtra2 = intent.getStringExtra("body");
            NotificationData notificationData = new NotificationData(stringExtra2, null, null, null, null, null, null, stringExtra, null);
            Intent putExtra = new Intent(this, NotificationActivity.class).putExtra("notification_data", notificationData);
            startActivity(putExtra);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Item 16908332 opens the drawer view with id 2131362772, the same id under which
        // selectSection looks up the NavigationFragment; other items go to the superclass.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        DrawerLayout drawerLayout = (DrawerLayout) binding.drawerLayout;
        // The start drawer (Gravity.START, 8388611) is the navigation container.
        View drawer = drawerLayout.findViewById(2131362772);
        // Fails fast with IllegalArgumentException when the layout has no such drawer view.
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + "START");
        }
        drawerLayout.openDrawer(drawer);
        return true;
    }
}
