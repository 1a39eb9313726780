package common;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import fragments.FragmentController;

import io.realm.Realm;

import results.ResultLauncher;

/**
 * Base of the phone front end's screens: AppCompat, the subscriptions that end with the screen,
 * the Realm instance, and the toolbar and fragment helpers under the names the screens call.
 */
public class BaseActivity extends AppCompatActivity {
    public final DisposableBag compositeDisposable = new DisposableBag();
    public Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SpeedTestEngine.init(this);
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        realm.close();
        super.onDestroy();
    }

    /** setSupportActionBar. */
    public final void u(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public final com.bumptech.glide.c_2 s() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar != null ? new com.bumptech.glide.c_2(actionBar) : null;
    }

    /** getSupportFragmentManager. */
    public final FragmentController p() {
        return new FragmentController(getSupportFragmentManager());
    }

    /** registerForActivityResult. */
    public final ResultLauncher o(ActivityResultContract contract, ActivityResultCallback callback) {
        return new ResultLauncher(registerForActivityResult(contract, callback));
    }
}
