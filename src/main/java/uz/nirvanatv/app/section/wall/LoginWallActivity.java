/*
 * Shows a login wall screen with three language labels and a login button. onCreate reads the
 * saved language from preferences, defaulting to "ru", highlights the matching label and attaches
 * a LangClickListener to each label and to the button, told apart by the indices 0 to 3.
 * setLanguage switches the locale, sends a request for the new language in the background and
 * recreates the activity so the screen is rebuilt in that language.
 */
package uz.nirvanatv.app.section.wall;

import callbacks.LoginResultCallback;

import io.reactivex.Completable;

import core.SpeedTestEngine;

import io.reactivex.disposables.Disposable;

import listeners.LangClickListener;

import push.ApiRepository;

import locale.LocaleHelper;

import android.os.Bundle;
import android.widget.TextView;

import results.ResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import common.BaseActivity;

import java.util.Objects;

import uz.nirvanatv.app.R;

public final class LoginWallActivity extends BaseActivity {
    public TextView langUz;
    public TextView langRu;
    public TextView langEn;
    public boolean recreating = false;
    public String language = "ru";

    public final ResultLauncher loginLauncher =
            (ResultLauncher) o(new ActivityResultContracts.StartActivityForResult(), new LoginResultCallback(11, this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wall);
        String saved = SpeedTestEngine.getPreferences().getString("language", "ru");
        // The preference read can yield null, so "ru" is used again here and current.hashCode()
        // below never sees null.
        language = saved == null ? "ru" : saved;
        langUz = findViewById(R.id.lang_uz);
        langRu = findViewById(R.id.lang_ru);
        langEn = findViewById(R.id.lang_en);
        // All three backgrounds are cleared first, so at most one label carries the active
        // background.
        langUz.setBackground(null);
        langRu.setBackground(null);
        langEn.setBackground(null);
        // highlight the currently selected language
        String current = this.language;
        int hc = current.hashCode();
        // Each hash test is paired with an equals check on the same string, so only an exact "en",
        // "ru" or "uz" is highlighted; any other saved value leaves all three labels plain.
        if (hc != 3241) {
            if (hc != 3651) {
                if (hc == 3749 && current.equals("uz")) {
                    langUz.setBackgroundResource(R.drawable.bg_otp_active);
                }
            } else if (current.equals("ru")) {
                langRu.setBackgroundResource(R.drawable.bg_otp_active);
            }
        } else if (current.equals("en")) {
            langEn.setBackgroundResource(R.drawable.bg_otp_active);
        }

        // The second argument tells the shared listener type which view was tapped: 0, 1 and 2 for
        // the three languages, 3 for the login button.
        langUz.setOnClickListener(new LangClickListener(this, 0));
        langRu.setOnClickListener(new LangClickListener(this, 1));
        langEn.setOnClickListener(new LangClickListener(this, 2));
        findViewById(R.id.btn_login).setOnClickListener(new LangClickListener(this, 3));
    }

    public final void setLanguage(String lang) {
        // Choosing the language that is already active returns here, so there is no request and no
        // recreate; without this, every tap would rebuild the screen.
        if (Objects.equals(this.language, lang)) return;
        this.language = lang;
        LocaleHelper.apply(this, lang);
        Completable call = ApiRepository.forLanguage(lang);
        // onErrorComplete turns a failed request into completion, so a network error is not
        // reported and the locale change still goes ahead.
        Disposable disposable = call.onErrorComplete().subscribe();
        compositeDisposable.add(disposable);
        // recreate runs onCreate again, which rebuilds the views and listeners and re-reads the
        // stored language for the highlight.
        recreate();
    }

    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
    }
}
