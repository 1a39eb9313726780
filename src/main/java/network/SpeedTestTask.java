/*
 * Wraps the speed-test server request so a screen can start it and later drop it: start subscribes
 * and delivers the server or the error to the callback, and cancel disposes that subscription.
 */
package network;

import callbacks.SpeedtestCallback;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import measurement.SpeedTestServer;

import uz.nirvanatv.base.api.ApiSuccess;

/** The speed test's server request: start sends it and reports to the screen; cancel drops it. */
public final class SpeedTestTask {
    private final Single<ApiSuccess<SpeedTestServer>> request;
    private Disposable disposable;

    public SpeedTestTask(Single<ApiSuccess<SpeedTestServer>> request) {
        this.request = request;
    }

    public void start(SpeedtestCallback callback) {
        // observeOn runs both callbacks on the Android main thread, so the callback may touch
        // views; each start subscribes the request again.
        disposable = request.observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onServer, callback::onError);
    }

    public void cancel() {
        // Null until start has run, so cancel before start does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
