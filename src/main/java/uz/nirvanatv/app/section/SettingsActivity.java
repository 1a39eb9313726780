/*
 * Hosts the settings screen and the actions it starts. onCreate loads the current user and passes
 * the result, together with a new SettingsFragment, to success and failure handlers. It also
 * subscribes to account-change events. Screen selections from SettingsScreenListener open the
 * device-limit dialog, a confirmation dialog or the change-password screen. SettingsFragment reads
 * currentUser to build its preferences, enabling account entries only when a user is present. It
 * keeps the user's PIN, and checkPincodeThen shows a PIN prompt only when a numeric PIN exists and
 * the last recorded check is more than ten minutes old.
 */
package uz.nirvanatv.app.section;

import alerts.AlertBuilder;

import callbacks.Action;

import collections.ArrayItems;

import operators.ObserveOnObserver;

import devices.DeviceLimitFragment;
import devices.DeviceLimitListener;

import dialogs.DialogActions;

import disposables.DisposableBag;

import fragment.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import prefs.ListPreference;
import prefs.Preference;
import androidx.preference.PreferenceScreen;
import prefs.SwitchPreference;

import io.realm.Realm;
import io.sentry.android.core.I_2;

import java.util.concurrent.TimeUnit;

import observers.CallbackObserver;
import observers.CallbackSingleObserver;

import pincode.PinPreferenceListener;

import prefs.PreferenceScreenFragment;
import prefs.PreferenceStore;

import profiles.ProfilePreferenceListener;

import rxandroid.HandlerScheduler;
import rxandroid.MainThread;

import rxcore.EventSource;
import io.reactivex.SingleSource;

import services.AccountChangedEvent;
import services.AppEvents;
import services.AppServices;
import services.LogoutEvent;

import settings.OtherDialogFragment;
import settings.PinCheckFragment;
import settings.SettingsScreen;
import settings.SettingsScreenListener;

import common.BaseActivity;
import ui.PreferenceChangeHandler;
import ui.PreferenceListener;
import ui.SettingsConsumer;

import util.Outlined;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.activities.ChangePasswordActivity;
import uz.nirvanatv.base.api.meta.UserMeMeta;
import uz.nirvanatv.base.api.model.Device;
import uz.nirvanatv.base.api.model.Profile;
import uz.nirvanatv.base.api.model.UserMe;

public final class SettingsActivity extends BaseActivity implements SettingsScreenListener, DeviceLimitListener {
    public static final int NO_VALUE = 0;
    /**
     * Read by SettingsFragment.onCreatePreferences through requireActivity; if it is still null
     * then, every account preference is built as if no user is present.
     */
    public UserMe currentUser;

    /**
     * Places the fragment only when the container is empty, so later calls never replace a
     * fragment that is already shown.
     */
    public static final void showFragment(SettingsActivity activity, SettingsFragment fragment) {
        if (activity.getSupportFragmentManager().findFragmentById(2131362156) != null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();

        BackStackRecord trans = new BackStackRecord(fm);
        trans.replace(2131362156, fragment, null);
        trans.commitInternal(false);
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(this, 2131952909, 1).show();
    }

    @Override
    public void onSettingsScreenSelected(SettingsScreen screen) {
        // Routing depends on the enum ordinal, so reordering SettingsScreen changes which action
        // runs. Only ordinals 2, 7 and 8 are handled; any other screen throws
        // IllegalStateException.
        switch (screen.ordinal()) {
            case 2: {
                this.showDeviceLimitDialog();
                break;
            }
            case 7: {
                this.showConfirmDialog();
                break;
            }
            case 8: {
                this.startActivity(new Intent((Context)this, ChangePasswordActivity.class));
                break;
            }
            default: {
                throw new IllegalStateException(("Unknown settings screen: " + screen).toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstState) {
        super.onCreate(savedInstState);
        this.setContentView(2131558641);

        View toolbarView = findViewById(2131361991);
        // Fails immediately if the layout has no view with the toolbar id, instead of passing null
        // to setSupportActionBar.
        if (toolbarView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Toolbar toolbar = (Toolbar) toolbarView;
        this.setSupportActionBar(toolbar);
        this.setTitle(this.getString(2131952830));

        com.bumptech.glide.c_2 actionBar = this.s();
        if (actionBar != null) {
            actionBar.D(true);
        }

        SettingsFragment settingsFragment = new SettingsFragment();
        Intent launchIntent = this.getIntent();
        // The launch intent's extras become the fragment's arguments; onCreatePreferences reads
        // show_other_dialog from them.
        settingsFragment.setArguments((launchIntent != null) ? launchIntent.getExtras() : null);

        // Loads the user with refresh=false and delivers the result on the main-thread scheduler
        // through ObserveOnObserver.
        SingleSource settingsSource = AppServices.userRepository().loadUser(false);
        HandlerScheduler scheduler = MainThread.scheduler();
        UserLoadedHandler loadedHandler = new UserLoadedHandler(this, settingsFragment);
        io.sentry.util.f_2 onSuccess = new io.sentry.util.f_2(21, loadedHandler);
        UserLoadFailedHandler failedHandler = new UserLoadFailedHandler(this, settingsFragment);
        io.sentry.util.f_2 onError = new io.sentry.util.f_2(22, failedHandler);
        // The observer carries both callbacks and is added to the bag below, so disposing the bag
        // cancels the user load.
        CallbackSingleObserver settingsDisposable = new CallbackSingleObserver(onSuccess, 1, onError);
        try {
            settingsSource.subscribe(new ObserveOnObserver(settingsDisposable, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Outlined.toNullPointer(e, "subscribeActual failed", e);
        }

        DisposableBag compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(settingsDisposable);

        // Account-change events go to a SettingsConsumer; this subscription shares the same bag as
        // the user load.
        EventSource accountEvents = AppEvents.observe(AccountChangedEvent.class);
        SettingsConsumer accountHandler = new SettingsConsumer(this, 2);
        io.sentry.util.f_2 accountCallback = new io.sentry.util.f_2(23, accountHandler);
        CallbackObserver accountSubscription = new CallbackObserver(accountCallback);
        accountEvents.subscribe(accountSubscription);
        compositeDisposable.add(accountSubscription);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting the item with this id finishes the activity; the event is still passed to
        // super, and super's result is returned.
        if (menuItem.getItemId() == 16908332) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shows a toast, posts LogoutEvent, writes -1 for profile_id, min_age and max_age, starts an
     * async Realm transaction when a Realm instance exists, and then finishes the activity.
     */
    public final void logout() {
        Toast.makeText((Context) this, 2131951646, 0).show();
        LogoutEvent clearedHandler = new LogoutEvent();
        AppEvents.bus.post(clearedHandler);

        AppServices.preferences().edit().putInt("profile_id", -1).putInt("min_age", -1).putInt("max_age", -1).apply();

        Realm realmDb = this.realm;
        if (realmDb != null)
            realmDb.executeTransactionAsync(new I_2(28));

        this.finish();
    }

    public final void showConfirmDialog() {
        AlertBuilder build = new AlertBuilder((Context)this);
        build.setTitle(2131951988);
        build.setMessage(2131951989);
        // Only the positive button has an action, built from DialogActions with this activity; the
        // negative button gets a null listener.
        build.setPositiveButton(2131953078, new DialogActions(7, this))
                .setNegativeButton(2131952548, null)
                .show();
    }

    /**
     * Opens DeviceLimitFragment with token, device_limit and device_count all set to null.
     */
    public final void showDeviceLimitDialog() {
        DeviceLimitFragment deviceLimitFragment = new DeviceLimitFragment();
        Bundle args = new Bundle();
        args.putSerializable("token", null);
        args.putSerializable("device_limit", null);
        args.putSerializable("device_count", null);
        deviceLimitFragment.setArguments(args);

        deviceLimitFragment.show(this.getSupportFragmentManager(), "device_limit_fragment");
    }

    public static final class SettingsFragment extends PreferenceScreenFragment {
        /**
         * Taken from the user's meta in onCreatePreferences and null when there is no user or
         * meta. updatePincodeSummary and checkPincodeThen treat it as a set PIN only when it is
         * all digits.
         */
        public String pinCode;

        @Override
        public void onCreatePreferences(String s) {
            PreferenceStore pm = this.preferenceManager;
            if (pm == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen screen = pm.inflateScreen(requireContext());
            Object preference = screen;
            if (s != null) {
                androidx.preference.Preference pref = screen.findPreference(s);
                preference = pref;
                // A key with no matching preference gives null, which also fails the instanceof
                // test, so a missing key throws the same IllegalArgumentException as a key that
                // names a different type.
                if (pref instanceof PreferenceScreen == false) {
                    throw new IllegalArgumentException(Outlined.concat("Preference object with key ", s, " is not a PreferenceScreen"));
                }
            }
            // Attaches the new root screen and schedules binding once the fragment is ready
            PreferenceScreen newRoot = (PreferenceScreen)preference;
            PreferenceScreen old = (PreferenceScreen) this.preferenceManager.screen;
            // The root is swapped only when it changes: the old root is detached first, and
            // message 1 is sent only after init is done and when none is already queued, so
            // repeated calls queue a single binding.
            if (newRoot != old) {
                if (old != null) {
                    old.onDetached();
                }
                this.preferenceManager.screen = newRoot;
                if (newRoot != null) {
                    this.havePreferences = true;
                    if (this.initDone && this.handler.hasMessages(1) == false) {
                        this.handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            SettingsActivity activity = (SettingsActivity)this.requireActivity();
            UserMe user = activity.currentUser;

            UserMeMeta meta;
            if (user != null) {
                meta = user.getMeta();
            } else {
                meta = null;
            }
            this.pinCode = meta != null ? meta.getPincode() : null;

            // 180 is the buffering length used when no value is stored.
            String bufferingStr = "180";

            String str2 = "buffering_length";
            this.setListPreferenceValue(str2, bufferingStr);

            ListPreference languagePref = (ListPreference) this.findPreference("language");

            if (languagePref != null) {
                // Language defaults to "ru" when no value is stored; its change listener is
                // installed after setListPreferenceValue, replacing the handler that method set.
                this.setListPreferenceValue("language", "ru");
                languagePref.A = new PreferenceListener(this, 6);
            }

            ListPreference regionPref = (ListPreference) this.findPreference("region");

            if (regionPref != null) {
                regionPref.w(false);
                // Regions are fetched asynchronously; RegionsCallback receives the preference to
                // update when the response arrives.
                AppServices.api().getRegions().enqueue(new RegionsCallback(this, regionPref));
            }

            SwitchPreference smartDownloadSwitch = (SwitchPreference) this.findPreference("smart_download_enabled");

            if (smartDownloadSwitch != null) {
                smartDownloadSwitch.A = new PreferenceChangeHandler(5);
            }

            Preference myDevicesPref = this.findPreference("my_devices");
            Preference myDevices = myDevicesPref;

            if (myDevices != null) {
                myDevices.w((user != null) ? true : false);
                myDevices.B = new PreferenceListener(this, 8);
            }

            // Shared flag for each account-related entry below, so all of them follow whether a
            // user loaded.
            boolean userExists = (user != null) ? true : false;

            Preference setPincodePref = this.findPreference("set_pincode");
            Preference setPassword = this.findPreference("set_password");
            Preference manageProfile = this.findPreference("manage_profile");
            Preference changeLogin = this.findPreference("change_login");
            Preference myCards = this.findPreference("my_cards");
            Preference deleteAccount = this.findPreference("delete_account");

            if (setPincodePref != null) {
                setPincodePref.w(userExists);
            }

            if (setPassword != null) {
                setPassword.w(userExists);
            }

            if (changeLogin != null) {
                changeLogin.w(userExists);
            }

            // my_cards and manage_profile get false whether or not a user is present.
            if (myCards != null) {
                myCards.w(false);
            }

            if (manageProfile != null) {
                manageProfile.w(false);
            }

            if (deleteAccount != null) {
                deleteAccount.w(userExists);
            }

            // Summaries and click listeners for account entries are set only when a user exists;
            // without one, these entries get no listeners here.
            if (user != null) {
                if (setPassword != null) {
                    // The summary depends on whether the account already has a password.
                    int summaryRes = user.getHasPassword() ? R.string.password_is_set_summary : 2131952824;
                    setPassword.v(this.getString(summaryRes));
                }

                if (setPassword != null) {
                    setPassword.B = new PreferenceListener(this, 1);
                }

                if (changeLogin != null) {
                    changeLogin.B = new PreferenceListener(this, 3);
                }

                // updateDeviceSummary dereferences the user, so it is called only inside this
                // non-null branch.
                this.updateDeviceSummary(manageProfile, user);
                this.updatePincodeSummary(setPincodePref);

                if (deleteAccount != null) {
                    deleteAccount.B = new PreferenceListener(this, 4);
                }
            }

            Preference defaultSectionPref = this.findPreference("default_section");
            Preference defaultSection = defaultSectionPref;

            if (defaultSection != null) {
                defaultSection.B = new PreferenceListener(this, 7);
            }

            SwitchPreference ageConfirm = (SwitchPreference) this.findPreference("age_confirmation");

            if (ageConfirm != null) {
                String ageConfirmValue = null;
                if (user != null) {
                    UserMeMeta ageMeta = user.getMeta();
                    if (ageMeta != null) {
                        ageConfirmValue = ageMeta.isAgeConfirm();
                    }
                }
                // Only the exact string "1" counts as confirmed; a missing user, missing meta or
                // null value all give false.
                boolean isAgeConfirmed = "1".equals(ageConfirmValue);
                ageConfirm.z(isAgeConfirmed);
                ageConfirm.w(userExists);
                ageConfirm.A = new PreferenceListener(this, 5);
            }

            SwitchPreference notify = (SwitchPreference) this.findPreference("is_notify_enabled");

            if (notify != null) {
                notify.A = new PreferenceListener(this, 0);
            }

            Bundle bundle = this.arguments;
            // Shows OtherDialogFragment when the launch extras set show_other_dialog to true.
            if (bundle != null && bundle.getBoolean("show_other_dialog", false)) {
                new OtherDialogFragment().show(this.getChildFragmentManager(), "other_dialog_fragment");
            }
        }

        /**
         * Sets a change handler, then reads the stored string for key. It uses defaultValue when
         * there are no SharedPreferences or the stored value is null, and uses the resulting value
         * to pick the summary text from the preference's entries.
         */
        public final void setListPreferenceValue(String key, String defaultValue) {
            ListPreference preference = (ListPreference) this.findPreference(key);
            if (preference == null) {
                return;
            }

            preference.A = new PreferenceChangeHandler(4);
            PreferenceStore pm = preference.x;

            String value = null;
            SharedPreferences prefs = pm != null ? pm.getSharedPreferences() : null;
            if (prefs != null) {
                String s = prefs.getString(key, defaultValue);
                value = s != null ? s : defaultValue;
            } else {
                value = defaultValue;
            }

            int index = preference.z(value);
            CharSequence[] entries = preference.p0;

            CharSequence summary = (CharSequence) ArrayItems.getOrNull(index, entries);
            preference.A(summary);
        }

        /**
         * A PIN counts as set only when it is non-null and TextUtils.isDigitsOnly accepts it. That
         * flag chooses the summary string and is also given to the click listener.
         */
        public final void updatePincodeSummary(Preference preference) {
            boolean hasPinCode = false;
            if (pinCode != null) {
                hasPinCode = TextUtils.isDigitsOnly(pinCode);
            }

            if (preference != null) {
                int summaryRes = hasPinCode ? 2131952329 : 2131952827;
                preference.v(getString(summaryRes));
            }

            if (preference == null) {
                return;
            }

            PinPreferenceListener pinListener = new PinPreferenceListener(hasPinCode, this);
            preference.B = pinListener;
        }

        /**
         * Summary follows the profile count: 0 gives one string and any other count, such as 3,
         * gives the other. The device's profile may be null and is passed to the listener as is.
         */
        public final void updateDeviceSummary(Preference preference, UserMe user) {
            Device device = user.getDevice();
            Profile profile = device != null ? device.getProfile() : null;

            if (preference != null) {
                int summaryRes = user.getProfilesCount() == 0 ? 2131951966 : 2131951882;
                preference.v(getString(summaryRes));
            }

            if (preference == null) {
                return;
            }

            ProfilePreferenceListener clickListener = new ProfilePreferenceListener(profile, user, this, 12);
            preference.B = clickListener;
        }

        // Runs the callback directly unless a numeric PIN is set and was not checked in the last 10 minutes
        public final void checkPincodeThen(SettingsScreen screen, Action callback) {
            long timeout = AppServices.preferences().getLong("pincode_check_timeout", -1L);
            String pinCode = this.pinCode;
            long currentTime = System.currentTimeMillis();
            // Starts true for any non-null PIN; the loop turns it off at the first non-digit, so
            // "12a4" skips the check and "1234" requires it.
            boolean needPinCheck = pinCode != null;
            if (pinCode != null) {
                for (int i = 0; i < pinCode.length(); i++) {
                    if (!Character.isDigit(pinCode.charAt(i))) {
                        needPinCheck = false;
                        break;
                    }
                }
            }

            if (!needPinCheck) {
                callback.invoke();
                return;
            }

            // A stored time of -1 means no check recorded. toMinutes truncates, so a check made 10
            // min 59 s ago counts as 10 and passes, while 11 minutes shows the prompt.
            if (timeout != -1L) {
                long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTime - timeout);
                if (elapsedMinutes <= 10L) {
                    callback.invoke();
                    return;
                }
            }

            // The prompt receives the requested screen and the expected PIN, with show_again set
            // to false.
            PinCheckFragment pinCheckFragment = new PinCheckFragment();
            Bundle args = new Bundle();
            args.putSerializable("screen", screen);
            args.putString("pin", this.pinCode);
            args.putBoolean("show_again", false);
            pinCheckFragment.setArguments(args);

            pinCheckFragment.show(this.getChildFragmentManager(), "pin_check");
        }

        /**
         * Starts the app's launch activity with extra flags when a launch intent exists, then ends
         * the process with System.exit(0). The throw after it is reached only if exit returns.
         */
        public final void restartApp() {
            Context ctx = this.requireContext();
            PackageManager pm = ctx.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(this.requireContext().getPackageName());

            if (launchIntent != null) {
                Intent flaggedIntent = launchIntent.addFlags(335544320);
                if (flaggedIntent != null) {
                    this.startActivity(flaggedIntent);
                }
            }

            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
