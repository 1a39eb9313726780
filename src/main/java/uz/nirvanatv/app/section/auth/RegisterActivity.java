/*
 * Registration screen that collects a name, an email or phone number, an optional separate phone,
 * a password with confirmation, a referral code and offer consent, checks them locally and sends
 * them to the API's register call. onCreate binds every view into the fields and attaches the
 * listeners. validateForm clears old errors, marks every problem at once, and starts the request
 * only when there are none. setLoading is the single switch for the busy state: each request turns
 * it on and both error renderers turn it off. A separate path, requestYandexToken, asks the API's
 * Yandex login for a token for an email and keeps that email in pendingEmail, so retryRegistration
 * can repeat the request.
 */
package uz.nirvanatv.app.section.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import authflow.RegisterClickListener;
import authflow.RegisterLinkHandler;
import authflow.RegisterResultCallback;
import authflow.RegisterTextWatcher;
import authflow.RegisterTokenCallback;
import authflow.RetryHandler;

import callbacks.BoundCallback;
import functions.MethodReference;

import checks.NullChecks;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import common.BaseActivity;
import common.EditorActionListener;
import adapters.ConsumerAdapter;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import errors.Errors;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import network.ApiService;

import observers.ConsumerObserver;
import observers.SchedulingObserver;

import results.ResultLauncher;

import schedulers.UiSchedulers;

import spans.TextLinks;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.error.LoginError;
import uz.nirvanatv.base.api.response.ApiTokenResponse;

import validation.InputFormat;

/**
 * Implements RetryHandler through retryRegistration. Every view field stays null until onCreate
 * assigns it, and each use checks it first and throws through NullChecks.throwUninitialized if it
 * is still unset.
 */
public final class RegisterActivity extends BaseActivity implements RetryHandler {
    public static final int DEFAULT_CODE;
    public EditText name;
    public TextInputLayout nameHolder;
    public EditText email;
    public TextInputLayout emailHolder;
    public EditText phone;
    public TextInputLayout phoneHolder;
    public EditText password;
    public TextInputLayout passwordHolder;
    public EditText passwordConfirmation;
    public TextInputLayout passwordConfirmationHolder;
    public EditText referralCode;
    public MaterialButton submit;
    public View progress;
    public CheckBox offerChecker;
    /**
     * Read once from the extra_launched_from_wall intent extra. When it is true, onCreate hides
     * one image view and rounds the submit button's corners.
     */
    public boolean launchedFromWall;
    /**
     * Holds the last setLoading argument: true from the start of a request until setLoading(false)
     * runs, as both error renderers do.
     */
    public boolean loading;
    /**
     * Email of the last Yandex token request. It starts empty, which retryRegistration treats as
     * nothing to retry.
     */
    public String pendingEmail = "";
    /**
     * Launcher whose results are handled by RegisterResultCallback with index 0.
     */
    public final ResultLauncher resultLauncher = o(new ActivityResultContracts.StartActivityForResult(), new RegisterResultCallback(this, 0));

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Registers a second result handler, RegisterResultCallback with index 1, at construction
     * time, because AndroidX requires result registration before the activity is started.
     */
    public RegisterActivity() {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RegisterResultCallback(this, 1));
    }

    /**
     * Repeats the Yandex token request with the stored email. isBlank also counts whitespace-only
     * text as empty, so in that case, and before any request has been made, a long toast shows
     * instead.
     */
    @Override
    public final void retryRegistration() {
        if (!StringsKt.isBlank(pendingEmail)) {
            requestYandexToken(pendingEmail);
            return;
        }
        Toast.makeText(this, 2131952911, 1).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558437);
        launchedFromWall = getIntent().getBooleanExtra("extra_launched_from_wall", false);
        // Each view is looked up, checked non-null (a missing id fails here with the expression
        // text) and cast to its widget type; a view of another type would throw
        // ClassCastException.
        View nameView = findViewById(2131362768);
        NullChecks.checkNotNullExpressionValue(nameView, "findViewById(...)");
        name = (EditText) nameView;
        View nameHolderView = findViewById(2131362767);
        NullChecks.checkNotNullExpressionValue(nameHolderView, "findViewById(...)");
        nameHolder = (TextInputLayout) nameHolderView;
        View emailView = findViewById(2131362276);
        NullChecks.checkNotNullExpressionValue(emailView, "findViewById(...)");
        this.email = (EditText) emailView;
        View emailHolderView = findViewById(2131362275);
        NullChecks.checkNotNullExpressionValue(emailHolderView, "findViewById(...)");
        emailHolder = (TextInputLayout) emailHolderView;
        View phoneView = findViewById(2131362919);
        NullChecks.checkNotNullExpressionValue(phoneView, "findViewById(...)");
        this.phone = (EditText) phoneView;
        View phoneHolderView = findViewById(2131362918);
        NullChecks.checkNotNullExpressionValue(phoneHolderView, "findViewById(...)");
        this.phoneHolder = (TextInputLayout) phoneHolderView;
        View passwordView = findViewById(2131362902);
        NullChecks.checkNotNullExpressionValue(passwordView, "findViewById(...)");
        password = (EditText) passwordView;
        View passwordHolderView = findViewById(2131362899);
        NullChecks.checkNotNullExpressionValue(passwordHolderView, "findViewById(...)");
        passwordHolder = (TextInputLayout) passwordHolderView;
        View confirmationView = findViewById(2131362898);
        NullChecks.checkNotNullExpressionValue(confirmationView, "findViewById(...)");
        this.passwordConfirmation = (EditText) confirmationView;
        View confirmationHolderView = findViewById(2131362897);
        NullChecks.checkNotNullExpressionValue(confirmationHolderView, "findViewById(...)");
        passwordConfirmationHolder = (TextInputLayout) confirmationHolderView;
        View referralView = findViewById(2131363043);
        NullChecks.checkNotNullExpressionValue(referralView, "findViewById(...)");
        referralCode = (EditText) referralView;
        View submitView = findViewById(2131363255);
        NullChecks.checkNotNullExpressionValue(submitView, "findViewById(...)");
        this.submit = (MaterialButton) submitView;
        View progressView = findViewById(2131362998);
        NullChecks.checkNotNullExpressionValue(progressView, "findViewById(...)");
        progress = progressView;
        View offerView = findViewById(2131362837);
        NullChecks.checkNotNullExpressionValue(offerView, "findViewById(...)");
        offerChecker = (CheckBox) offerView;
        Toolbar toolbar = (Toolbar) findViewById(2131361991);
        setSupportActionBar(toolbar);
        com.bumptech.glide.c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        com.bumptech.glide.c_2 titleBar = s();
        if (titleBar != null) {
            titleBar.H(getString(2131952736));
        }
        // The navigation click and the submit click share RegisterClickListener and are told apart
        // by index 0 and 1.
        toolbar.setNavigationOnClickListener(new RegisterClickListener(this, 0));
        View submitButton = this.submit;
        if (submitButton == null) {
            NullChecks.throwUninitialized("submit");
            throw null;
        }
        submitButton.setOnClickListener(new RegisterClickListener(this, 1));
        TextView emailText = this.email;
        if (emailText == null) {
            NullChecks.throwUninitialized("email");
            throw null;
        }
        // The email and phone fields each get a RegisterTextWatcher, index 0 for email and 1 for
        // phone.
        emailText.addTextChangedListener(new RegisterTextWatcher(this, 0));
        TextView phoneText = this.phone;
        if (phoneText == null) {
            NullChecks.throwUninitialized("phone");
            throw null;
        }
        phoneText.addTextChangedListener(new RegisterTextWatcher(this, 1));
        View phoneHolderLayout = this.phoneHolder;
        if (phoneHolderLayout == null) {
            NullChecks.throwUninitialized("phoneHolder");
            throw null;
        }
        EditText emailInput = this.email;
        if (emailInput == null) {
            NullChecks.throwUninitialized("email");
            throw null;
        }
        // The phone field's visibility below is computed once here, from the email text present at
        // creation.
        String enteredEmail = emailInput.getText().toString();
        // The phone field is only shown when the email field does not already hold a phone number
        phoneHolderLayout.setVisibility(InputFormat.phonePattern.matches(InputFormat.normalize(enteredEmail)) ? 8 : 0);
        TextView confirmationText = this.passwordConfirmation;
        if (confirmationText == null) {
            NullChecks.throwUninitialized("passwordConfirmation");
            throw null;
        }
        // The keyboard action on the confirmation field goes to EditorActionListener with selector
        // 5.
        confirmationText.setOnEditorActionListener(new EditorActionListener(5, this));
        ((MaterialButton) findViewById(2131363500)).setVisibility(8);
        ((MaterialButton) findViewById(2131363501)).setVisibility(8);
        // The offer text gets two clickable spans. Each link string is looked up, checked non-null
        // and passed to TextLinks.addClickableLink with its own RegisterLinkHandler index.
        TextView offerText = (TextView) findViewById(2131361897);
        offerText.setText(2131952688);
        String firstLink = getString(2131952988);
        NullChecks.checkNotNullExpressionValue(firstLink, "getString(...)");
        TextLinks.addClickableLink(offerText, firstLink, new RegisterLinkHandler(this, 0));
        String secondLink = getString(2131952686);
        NullChecks.checkNotNullExpressionValue(secondLink, "getString(...)");
        TextLinks.addClickableLink(offerText, secondLink, new RegisterLinkHandler(this, 1));
        ((ImageView) findViewById(2131361980)).setVisibility(launchedFromWall ? 8 : 0);
        ((MaterialButton) findViewById(2131363500)).setVisibility(8);
        ((MaterialButton) findViewById(2131363501)).setVisibility(8);
        // When launched from the wall, the submit corners are rounded to 32 dp converted to pixels
        // and truncated to int. With density 2.75 that is 88.0, so 88 px; with density 1.5 it is
        // 48 px.
        if (launchedFromWall) {
            MaterialButton roundedSubmit = this.submit;
            if (roundedSubmit == null) {
                NullChecks.throwUninitialized("submit");
                throw null;
            }
            roundedSubmit.setCornerRadius((int) (getResources().getDisplayMetrics().density * 32.0F));
        }
        // Puts the screen in its idle state: progress hidden and submit enabled.
        setLoading(false);
    }

    /**
     * Starts a Yandex login request for the given email. The busy state goes on first, and the
     * email is stored for retryRegistration. The stored referral_id is sent unless it is the -1
     * default, which becomes null; the first argument to yandexLogin is always null here. Results
     * arrive on the main thread: success goes to RegisterTokenCallback with index 1 and failure to
     * renderYandexError.
     */
    public final void requestYandexToken(String email) {
        setLoading(true);
        this.pendingEmail = email;
        ApiService api = SpeedTestEngine.getApi();
        int referralId = SpeedTestEngine.getPreferences().getInt("referral_id", -1);
        Integer referral = referralId;
        // Example: no stored referral_id gives -1 and sends null; a stored 17 sends 17.
        Single<ApiSuccess<ApiTokenResponse>> request = api.yandexLogin(null, email, referralId == -1 ? null : referral);
        Single observed = request.observeOn(UiSchedulers.mainThread());
        RegisterTokenCallback onToken = new RegisterTokenCallback(this, 1);
        ConsumerAdapter successConsumer = new ConsumerAdapter(19, onToken);
        MethodReference onError = new MethodReference(1, this, RegisterActivity.class, "renderYandexError",
                "renderYandexError(Ljava/lang/Throwable;)V", 0, 0, 18);
        // subscribeWith returns the same ConsumerObserver it was given, and that observer is the
        // handle added to compositeDisposable after a non-null check.
        ConsumerObserver observer = (ConsumerObserver) observed.subscribeWith(new ConsumerObserver(successConsumer, 1, new ConsumerAdapter(20, onError)));
        DisposableBag disposables = compositeDisposable;
        NullChecks.checkNotNull(disposables, "compositeDisposable");
        disposables.add(observer);
    }

    /**
     * Shows the progress view and disables submit while loading, so a second tap cannot start
     * another request; false reverses both. The flag is stored before any view is touched.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        View progressView = this.progress;
        if (progressView == null) {
            NullChecks.throwUninitialized("progress");
            throw null;
        }
        progressView.setVisibility(loading ? 0 : 8);
        View submitView = this.submit;
        if (submitView == null) {
            NullChecks.throwUninitialized("submit");
            throw null;
        }
        submitView.setEnabled(!loading);
    }

    /**
     * Runs every check before deciding, so all problems show together rather than only the first
     * one. Any error returns before the request. Only a clean form goes on to resolve the
     * referral, set the busy state and call register.
     */
    public final void validateForm() {
        TextInputLayout nameLayout = nameHolder;
        if (nameLayout == null) {
            NullChecks.throwUninitialized("nameHolder");
            throw null;
        }
        // Errors from the previous attempt are cleared first, so a corrected field loses its old
        // message.
        nameLayout.setError(null);
        TextInputLayout emailLayout = this.emailHolder;
        if (emailLayout == null) {
            NullChecks.throwUninitialized("emailHolder");
            throw null;
        }
        emailLayout.setError(null);
        TextInputLayout phoneLayout = this.phoneHolder;
        if (phoneLayout == null) {
            NullChecks.throwUninitialized("phoneHolder");
            throw null;
        }
        phoneLayout.setError(null);
        TextInputLayout passwordLayout = this.passwordHolder;
        if (passwordLayout == null) {
            NullChecks.throwUninitialized("passwordHolder");
            throw null;
        }
        passwordLayout.setError(null);
        TextInputLayout confirmationLayout = this.passwordConfirmationHolder;
        if (confirmationLayout == null) {
            NullChecks.throwUninitialized("passwordConfirmationHolder");
            throw null;
        }
        confirmationLayout.setError(null);
        EditText nameInput = name;
        if (nameInput == null) {
            NullChecks.throwUninitialized("name");
            throw null;
        }
        // Name, password and confirmation are trimmed. Email and phone go through
        // InputFormat.normalize instead.
        String nameText = StringsKt.trim(nameInput.getText().toString()).toString();
        EditText emailInput = this.email;
        if (emailInput == null) {
            NullChecks.throwUninitialized("email");
            throw null;
        }
        String emailText = InputFormat.normalize(emailInput.getText().toString());
        EditText rawEmailInput = this.email;
        if (rawEmailInput == null) {
            NullChecks.throwUninitialized("email");
            throw null;
        }
        // The raw email text is read again so the phone test uses the same normalize step as
        // onCreate.
        String rawEmail = rawEmailInput.getText().toString();
        Regex phonePattern = InputFormat.phonePattern;
        String phoneText;
        // When the email field holds a phone number, phoneText stays null, so the phone field is
        // neither checked nor sent and register receives null for it. Otherwise phoneText is
        // normalized from the phone field, even when that field is empty, and checked below.
        if (phonePattern.matches(InputFormat.normalize(rawEmail))) {
            phoneText = null;
        } else {
            EditText phoneInput = this.phone;
            if (phoneInput == null) {
                NullChecks.throwUninitialized("phone");
                throw null;
            }
            phoneText = InputFormat.normalize(phoneInput.getText().toString());
        }
        EditText passwordInput = this.password;
        if (passwordInput == null) {
            NullChecks.throwUninitialized("password");
            throw null;
        }
        String passwordText = StringsKt.trim(passwordInput.getText().toString()).toString();
        EditText confirmationInput = this.passwordConfirmation;
        if (confirmationInput == null) {
            NullChecks.throwUninitialized("passwordConfirmation");
            throw null;
        }
        String confirmationText = StringsKt.trim(confirmationInput.getText().toString()).toString();
        boolean hasErrors = false;
        if (nameText.length() == 0) {
            TextInputLayout nameError = nameHolder;
            if (nameError == null) {
                NullChecks.throwUninitialized("nameHolder");
                throw null;
            }
            nameError.setError(getString(2131952248));
            hasErrors = true;
        }
        // Only emptiness is checked for the email field.
        if (emailText.length() == 0) {
            TextInputLayout emailError = this.emailHolder;
            if (emailError == null) {
                NullChecks.throwUninitialized("emailHolder");
                throw null;
            }
            emailError.setError(getString(2131952246));
            hasErrors = true;
        }
        // A phone is checked only when present, and it must match phonePattern after normalizing.
        if (phoneText != null && !phonePattern.matches(InputFormat.normalize(phoneText))) {
            TextInputLayout phoneError = this.phoneHolder;
            if (phoneError == null) {
                NullChecks.throwUninitialized("phoneHolder");
                throw null;
            }
            phoneError.setError(getString(2131953052));
            hasErrors = true;
        }
        if (passwordText.length() == 0) {
            TextInputLayout passwordError = this.passwordHolder;
            if (passwordError == null) {
                NullChecks.throwUninitialized("passwordHolder");
                throw null;
            }
            passwordError.setError(getString(2131952249));
            hasErrors = true;
        }
        // An empty confirmation gets its own message. Only a non-empty one is compared with the
        // password, after both are trimmed, so "abc " and "abc" count as equal.
        if (confirmationText.length() == 0) {
            TextInputLayout confirmationError = this.passwordConfirmationHolder;
            if (confirmationError == null) {
                NullChecks.throwUninitialized("passwordConfirmationHolder");
                throw null;
            }
            confirmationError.setError(getString(2131952613));
            hasErrors = true;
        } else if (!passwordText.equals(confirmationText)) {
            TextInputLayout confirmationError = this.passwordConfirmationHolder;
            if (confirmationError == null) {
                NullChecks.throwUninitialized("passwordConfirmationHolder");
                throw null;
            }
            confirmationError.setError(getString(2131952614));
            hasErrors = true;
        }
        CompoundButton offerCheck = this.offerChecker;
        if (offerCheck == null) {
            NullChecks.throwUninitialized("offerChecker");
            throw null;
        }
        // The offer checkbox has no layout to mark, so a short toast reports it, but it still
        // counts as an error.
        if (!offerCheck.isChecked()) {
            Toast.makeText(this, 2131951644, 0).show();
            hasErrors = true;
        }
        if (hasErrors) {
            return;
        }
        EditText referralInput = this.referralCode;
        if (referralInput == null) {
            NullChecks.throwUninitialized("referralCode");
            throw null;
        }
        // A blank referral code becomes null.
        String referralText = StringsKt.trim(referralInput.getText().toString()).toString();
        if (referralText.length() == 0) {
            referralText = null;
        }
        // An entered referral code wins over the one stored in preferences
        Integer parsedReferral;
        int referralId;
        // Example: "  42 " trims to "42" and sends 42. "abc" fails toIntOrNull and falls back to
        // the stored referral_id, and with nothing stored the -1 default means null is sent.
        if (referralText != null && (parsedReferral = StringsKt.toIntOrNull(referralText)) != null) {
            referralId = parsedReferral;
        } else {
            referralId = SpeedTestEngine.getPreferences().getInt("referral_id", -1);
        }
        // The busy state goes on only after validation passes, so a rejected form leaves submit
        // enabled.
        setLoading(true);
        ApiService api = SpeedTestEngine.getApi();
        Integer referral = referralId;
        // The normalized email, not the raw text, is sent and is also bound into the success
        // callback.
        Single<ApiSuccess<Object>> request = api.register(nameText, emailText, passwordText, phoneText, referralId == -1 ? null : referral);
        Scheduler scheduler = UiSchedulers.mainThread();
        BoundCallback onRegistered = new BoundCallback(this, 17, emailText);
        ConsumerAdapter successConsumer = new ConsumerAdapter(21, onRegistered);
        MethodReference onError = new MethodReference(1, this, RegisterActivity.class, "renderRegistrationError",
                "renderRegistrationError(Ljava/lang/Throwable;)V", 0, 0, 19);
        ConsumerAdapter errorConsumer = new ConsumerAdapter(22, onError);
        ConsumerObserver observer = new ConsumerObserver(successConsumer, 1, errorConsumer);
        // The request is subscribed through a SchedulingObserver that carries the main-thread
        // scheduler, not through observeOn. A NullPointerException from subscribe is rethrown as
        // is; any other Throwable is wrapped by Errors.wrapFailure with the message
        // "subscribeActual failed" and thrown.
        try {
            request.subscribe(new SchedulingObserver(observer, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Errors.wrapFailure(e, "subscribeActual failed", e);
        }
        // The observer joins the activity's other subscriptions in compositeDisposable.
        DisposableBag disposables = compositeDisposable;
        NullChecks.checkNotNull(disposables, "compositeDisposable");
        disposables.add(observer);
    }

    /** The Yandex sign-in failed: the form is usable again and the server's messages show. */
    public final void renderYandexError(Throwable error) {
        setLoading(false);
        // parse yields a pair, and only its second part, the LoginError, is used. flatten gives
        // its messages, which are joined one per line.
        LoginError loginError = LoginError.Companion.parse(error).getSecond();
        Toast.makeText(this, TextUtils.join("\n", loginError.flatten()), Toast.LENGTH_LONG).show();
    }

    /**
     * The registration was refused: each field's messages show under it, and only when no field
     * has any the messages show in a toast.
     */
    public final void renderRegistrationError(Throwable error) {
        setLoading(false);
        LoginError loginError = LoginError.Companion.parse(error).getSecond();
        Map<String, ArrayList<String>> errors = loginError.getErrors();
        // fields and holders are parallel arrays: the key at index i fills the layout at index i,
        // so their order must match. Password errors go to the password layout, never to the
        // confirmation layout.
        String[] fields = {"name", "email", "phone", "password"};
        TextInputLayout[] holders = {nameHolder, emailHolder, phoneHolder, passwordHolder};
        boolean fieldErrorShown = false;
        for (int i = 0; i < fields.length; i++) {
            // Example: a map holding only email with two messages puts both under the email field
            // on separate lines and skips the toast. An empty map sets no field error, so the
            // flattened toast shows.
            if (errors.get(fields[i]) != null) {
                holders[i].setError(TextUtils.join("\n", errors.get(fields[i])));
                fieldErrorShown = true;
            }
        }
        if (!fieldErrorShown) {
            Toast.makeText(this, TextUtils.join("\n", loginError.flatten()), Toast.LENGTH_LONG).show();
        }
    }
}
