/*
 * Signs the app in by QR code under a countdown. onCreate shows the preloader, hides the time view
 * and enqueues a createQrSession request whose reply goes to an IndexedConsumer. The countdown
 * runs in a QrCountdown timer: onStop cancels it and records when it stopped, and the next
 * onResume rebuilds it from timeoutMillis minus the time spent stopped, or closes the screen with
 * RESULT_CANCELED once nothing is left. requestQrLogin, also reached through retry(), exchanges
 * token for session tokens, and completeLogin saves them and closes with RESULT_OK.
 */
package uz.nirvanatv.app.section.auth;

import common.BaseActivity;
import common.ClickListener;

import functions.MethodReference;

import plugins.QrCountdown;

import io.reactivex.Single;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import observers.LambdaObserver;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import callbacks.IndexedConsumer;

import com.bumptech.glide.c_2;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import screens.Callback;

import login.QrErrorHandler;
import login.Retryable;

import uz.nirvanatv.app.util.OtpView;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.response.ApiTokenResponse;

import schedulers.UiSchedulers;

public final class QRCodeActivity extends BaseActivity implements Retryable {
    public static final int STABILITY = 0;
    public boolean launchedFromWall;
    /**
     * Seconds left on the countdown; onResume recomputes it after each stop.
     */
    public long remainingSeconds = 300L;
    public QrCountdown timer;
    /**
     * Time of the last onStop; onResume measures the stopped gap from it.
     */
    public Date stoppedAt;
    public Date createdAt;
    public long timeoutMillis;
    /**
     * Set by onStop so that onResume only rebuilds the timer after a stop.
     */
    public boolean paused;
    public String token;
    public ImageView backgroundImage;
    public ImageView qrCodeImage;
    public OtpView otpView;
    public View preloader;
    public TextView timeView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558435);

        launchedFromWall = getIntent().getBooleanExtra("extra_launched_from_wall", false);

        backgroundImage = findViewById(2131361980);
        qrCodeImage = findViewById(2131362492);
        otpView = findViewById(2131362126);
        preloader = findViewById(2131362963);
        timeView = findViewById(2131363326);

        u((Toolbar) findViewById(2131361991));
        c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        setTitle(getString(2131952717));

        if (launchedFromWall) backgroundImage.setVisibility(View.GONE);

        findViewById(2131362172).setOnClickListener(new ClickListener(29, this));

        preloader.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.GONE);

        SpeedTestEngine.api().createQrSession(1).enqueue(new IndexedConsumer(22, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A resume not preceded by onStop, such as the first one after onCreate, leaves the
        // countdown alone.
        if (!paused) return;

        // Resume the countdown with the time that passed while stopped taken off
        Date now = new Date();
        // Example: timeoutMillis 120000 with 45000 ms spent stopped gives 75000 ms, so 75 seconds;
        // without stoppedAt the full timeoutMillis is used.
        long millisLeft = (stoppedAt != null) ? timeoutMillis - (now.getTime() - stoppedAt.getTime()) : timeoutMillis;
        // toSeconds truncates, so 999 ms left becomes 0 and the screen closes below.
        remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisLeft);

        if (remainingSeconds <= 0L) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        long tick = TimeUnit.SECONDS.toMillis(remainingSeconds);
        // Any old timer is cancelled before the new one starts, so only one countdown runs.
        if (timer != null) timer.cancel();
        QrCountdown newTimer = new QrCountdown(2, tick, this);
        newTimer.start();
        timer = newTimer;
        paused = false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes with RESULT_CANCELED; the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        super.onStop();
        paused = true;
        stoppedAt = new Date();
        if (timer != null) timer.cancel();
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled and cleared so it stops together with the activity.
        if (timer != null) timer.cancel();
        timer = null;
        super.onDestroy();
    }

    @Override
    public final void retry() {
        requestQrLogin();
    }

    public final void requestQrLogin() {
        String token = this.token;
        // Without a token there is nothing to exchange, so the call does nothing.
        if (token == null) return;

        Single<ApiSuccess<ApiTokenResponse>> call = SpeedTestEngine.api().qrLogin(token);
        Single scheduled = call.observeOn(UiSchedulers.main());
        MethodReference loginReference = new MethodReference(1, this, QRCodeActivity.class, "completeLogin",
                "completeLogin(Luz/nirvanatv/base/api/ApiSuccess;)V", 0, 0, 17);
        Callback onSuccess = new Callback(16, loginReference);
        QrErrorHandler errorHandler = new QrErrorHandler(this);
        LambdaObserver observer = (LambdaObserver) scheduled.subscribeWith(new LambdaObserver(onSuccess, 1, new Callback(17, errorHandler)));
        DisposableBag disposables = this.compositeDisposable;
        disposables.add(observer);
    }

    /** A device signed this code in: the tokens are kept and the screen closes with RESULT_OK. */
    public final void completeLogin(ApiSuccess<ApiTokenResponse> response) {
        SpeedTestEngine.getSession().saveToken(response.data);
        setResult(RESULT_OK);
        finish();
    }
}
