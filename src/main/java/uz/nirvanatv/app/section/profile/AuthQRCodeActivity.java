/*
 * Lets the user approve an authorization code on a screen with a six-character code field, an
 * enter button and a scan button. Codes from incoming intents go through handleAuthCode, which
 * stores the code in pendingCode. If the loaded user has a numeric PIN that was not checked in the
 * last ten minutes, it first shows a PIN dialog; otherwise it sends the code to the API through
 * verifyAuthCode. onPinAccepted and onConfirmed resend pendingCode, and onCancelled clears it.
 * setLoading swaps the overlay and scan button while a request runs, and both subscriptions are
 * kept in compositeDisposable.
 */
package uz.nirvanatv.app.section.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import common.BaseActivity;

import callback.CallbackAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import confirm.ConfirmListener;

import observers.CallbackObserver;

import contract.ResultContract;

import disposables.DisposableBag;

import errors.Errors;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import results.ResultLauncher;

import core.SpeedTestEngine;

import observers.SchedulingObserver;

import pin.PinDialog;
import pin.PinListener;
import pin.PinScreen;

import profile.AuthCallbacks;
import profile.AuthClickListener;
import profile.AuthCodeParser;

import io.reactivex.Single;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import uz.nirvanatv.app.util.OtpView;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.meta.UserMeMeta;
import uz.nirvanatv.base.api.model.UserMe;

import watcher.CodeTextWatcher;

public final class AuthQRCodeActivity extends BaseActivity implements PinListener, ConfirmListener {
    public static final int STABLE;

    /**
     * Created during field initialisation, so it already exists before onCreate runs; it is built
     * from ResultContract(6) and a CallbackAdapter holding this activity.
     */
    public final ResultLauncher scanLauncher = (ResultLauncher) o(new ResultContract(6), new CallbackAdapter(14, this));
    public OtpView code;
    public Button enterCode;
    public View overlay;
    public Button scan;
    /**
     * Read by handleAuthCode for the PIN; while it is null no PIN is found and the code is
     * verified directly.
     */
    public UserMe user;

    /**
     * Code waiting for the PIN dialog or a confirmation; onPinAccepted and onConfirmed resend it,
     * onCancelled clears it, and each new code reaching handleAuthCode replaces it.
     */
    public String pendingCode = null;

    static {
        STABLE = 0;
    }

    // Returns the string value for the key, or null when it is missing or JSON null.
    public static String getStringOrNull(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element != null) {
            // Gson represents an explicit JSON null as JsonNull, while get returns plain null for
            // an absent key; both cases end as null here.
            if (element instanceof JsonNull) {
                element = null;
            }
            if (element != null) {
                return element.getAsString();
            }
        }
        return null;
    }

    /**
     * Toggles two states: while loading, the overlay is VISIBLE (0) and the scan button GONE (8),
     * otherwise the reverse; the enter button and code field are left untouched.
     */
    public final void setLoading(boolean loading) {
        int scanVisibility;
        View view = this.overlay;
        view.setVisibility(loading ? 0 : 8);
        View view2 = this.scan;
        if (loading) {
            scanVisibility = 8;
        } else {
            scanVisibility = 0;
        }
        view2.setVisibility(scanVisibility);
    }

    @Override
    public final void onCancelled() {
        // With the pending code dropped, a later onConfirmed or onPinAccepted does nothing until a
        // new code arrives, and the overlay from an earlier setLoading(true) is removed.
        pendingCode = null;
        setLoading(false);
    }

    @Override
    public final void onConfirmed() {
        String str = pendingCode;
        if (str != null) {
            verifyAuthCode(str);
        }
    }

    @Override
    public final void onPinAccepted(PinScreen screen) {
        // Only acceptance from the SCAN screen, the one handleAuthCode opens, leads to
        // verification; other screens are ignored.
        if (screen == PinScreen.SCAN) {
            String str = pendingCode;
            if (str != null) {
                verifyAuthCode(str);
            }
        }
    }

    /**
     * Shows the loading state, sends the code to authorizeCode and delivers the outcome on the
     * main thread to AuthCallbacks selectors 0 and 1, each wrapped in a CallbackAdapter; nothing
     * in this method clears the loading state.
     */
    public final void verifyAuthCode(String str) {
        setLoading(true);
        Single<ApiSuccess<Object>> request = SpeedTestEngine.api().authorizeCode(str);
        Single scheduled = request.observeOn(AndroidSchedulers.mainThread());
        AuthCallbacks onSuccess = new AuthCallbacks(this, 0);
        CallbackAdapter successAdapter = new CallbackAdapter(15, onSuccess);
        AuthCallbacks onError = new AuthCallbacks(this, 1);
        CallbackObserver observer = (CallbackObserver) scheduled.subscribeWith(new CallbackObserver(successAdapter, 1, new CallbackAdapter(16, onError)));
        // The observer is kept in compositeDisposable together with the getMe subscription from
        // onCreate.
        DisposableBag disposables = this.compositeDisposable;
        disposables.add(observer);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see this one rather than
        // the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        String stringExtra;
        Uri data;
        // A VIEW intent carries the code in its data URI, which AuthCodeParser parses from the
        // full URI string. If the URI is missing or parse returns null, nothing happens, and the
        // auth_code extra is not consulted.
        if (Objects.equals(intent.getAction(), "android.intent.action.VIEW")) {
            data = intent.getData();
            stringExtra = data != null ? data.toString() : null;
            if (stringExtra != null) {
                stringExtra = AuthCodeParser.parse(stringExtra);
                if (stringExtra != null) {
                    handleAuthCode(stringExtra);
                    return;
                }
                return;
            }
            return;
        }
        // Any other action takes the auth_code extra as is, without parsing; an absent extra is
        // ignored.
        stringExtra = intent.getStringExtra("auth_code");
        if (stringExtra != null) {
            handleAuthCode(stringExtra);
        }
    }

    public final void handleAuthCode(String str) {
        String pincode;
        // Stored before any branch so the PIN dialog callbacks can find it later.
        this.pendingCode = str;
        UserMe userMe = this.user;
        UserMeMeta meta;
        boolean valid = false;
        if (userMe != null && (meta = userMe.getMeta()) != null) {
            pincode = meta.getPincode();
        } else {
            pincode = null;
        }
        SharedPreferences preferences = SpeedTestEngine.preferences();
        long noTimestamp = -1L;
        long checkedAt = preferences.getLong("pincode_check_timeout", noTimestamp);
        // The PIN is not asked again within 10 minutes of the last check.
        boolean recentlyChecked = false;
        if (checkedAt != noTimestamp) {
            // toMinutes truncates, so an elapsed 10 minutes 59 seconds gives 10 and still counts
            // as recent, while 11 minutes asks again. A stored time ahead of the clock gives a
            // negative difference and also counts as recent.
            if (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - checkedAt) <= 10) {
                recentlyChecked = true;
            }
        }
        // A PIN is required only when it is non-empty, made of digits alone and not recently
        // checked; a PIN with a letter in it skips the dialog.
        if (pincode != null && pincode.length() != 0) {
            if (TextUtils.isDigitsOnly(pincode) && !recentlyChecked) {
                valid = true;
            }
        }
        if (valid) {
            PinScreen screen = PinScreen.SCAN;
            // The dialog gets the SCAN screen, which onPinAccepted checks for, plus the expected
            // PIN and show_again false in its argument bundle.
            PinDialog dialog = new PinDialog();
            Bundle args = new Bundle();
            args.putSerializable("screen", screen);
            args.putString("pin", pincode);
            args.putBoolean("show_again", false);
            dialog.a0(args);
            dialog.k0(p(), "pin_scan");
            return;
        }
        // Without a PIN requirement the code goes straight to the API.
        verifyAuthCode(str);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // This one menu id closes the screen; all other items go to the base class.
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558622);
        View view = findViewById(2131362126);
        // Each required view is checked, and a missing one throws IllegalArgumentException at once
        // instead of failing later on first use.
        if (view == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.code = (OtpView) view;
        View view1 = findViewById(2131362292);
        if (view1 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.enterCode = (Button) view1;
        View view2 = findViewById(2131362877);
        if (view2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.overlay = view2;
        View view3 = findViewById(2131362030);
        if (view3 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.scan = (Button) view3;
        View view4 = findViewById(2131363343);
        if (view4 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        u((Toolbar) view4);
        com.bumptech.glide.c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        setTitle(getString(2131951730));
        Button button = this.scan;
        button.setOnClickListener(new AuthClickListener(this, 0));
        Button button2 = this.enterCode;
        OtpView otpView = this.code;
        boolean isEnabled = false;
        // The enter button starts enabled only when the field already holds exactly six
        // characters; the CodeTextWatcher is registered after this initial state is set.
        if (otpView.length() == 6) {
            isEnabled = true;
        }
        button2.setEnabled(isEnabled);
        Button button3 = this.enterCode;
        button3.setOnClickListener(new AuthClickListener(this, 1));
        OtpView otpView2 = this.code;
        otpView2.addTextChangedListener(new CodeTextWatcher(1, this));
        // Loads the current user with getMe(false); SchedulingObserver delivers results on the
        // main thread to AuthCallbacks selectors 2 and 3.
        Single request = SpeedTestEngine.users().getMe(false);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        AuthCallbacks onSuccess = new AuthCallbacks(this, 2);
        CallbackAdapter successAdapter = new CallbackAdapter(12, onSuccess);
        AuthCallbacks onError = new AuthCallbacks(this, 3);
        CallbackAdapter errorAdapter = new CallbackAdapter(13, onError);
        CallbackObserver observer = new CallbackObserver(successAdapter, 1, errorAdapter);
        try {
            request.subscribe(new SchedulingObserver(observer, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Errors.wrapFailure(e, "subscribeActual failed", e);
        }
        DisposableBag disposables = this.compositeDisposable;
        disposables.add(observer);
    }
}
