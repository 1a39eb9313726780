/*
 * Handles the answer to QRCodeActivity's request for a sign-in session. A usable answer sets the
 * screen's token, creation time and timeout, then draws the QR image decoded from Base64. It also
 * shows the code and starts a QrCountdown over the timeout. An empty body or a network failure
 * only hides the preloader and shows a toast.
 */
package callbacks;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import plugins.QrCountdown;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.auth.QRCodeActivity;
import uz.nirvanatv.base.api.ApiSuccess;

/**
 * QRCodeActivity's session (selector 22): its QR image and code show and the countdown starts; if
 * none is created the screen says so.
 */
public final class IndexedConsumer implements Callback<ApiSuccess<JsonObject>> {
    private final QRCodeActivity activity;

    public IndexedConsumer(int selector, QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiSuccess<JsonObject>> call, Response<ApiSuccess<JsonObject>> response) {
        // The preloader is hidden first on both paths, so it never stays visible once an answer
        // arrives.
        activity.preloader.setVisibility(View.GONE);
        // A response with no body, or a body whose data is null, ends here as a failed session.
        JsonObject session = response.body() == null ? null : response.body().data;
        if (session == null) {
            Toast.makeText(activity, R.string.message_something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        activity.token = session.get("code").getAsString();
        activity.createdAt = new Date();
        // The countdown length comes from the screen's remainingSeconds; for example, 120 seconds
        // becomes 120000 milliseconds.
        activity.timeoutMillis = TimeUnit.SECONDS.toMillis(activity.remainingSeconds);
        // The image field holds Base64 text; the decoded bytes go to decodeByteArray, which builds
        // the Bitmap from the whole array.
        byte[] image = Base64.decode(session.get("image").getAsString(), Base64.DEFAULT);
        activity.qrCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        activity.otpView.setText(activity.token);
        activity.timeView.setVisibility(View.VISIBLE);
        // createdAt and timeoutMillis are set before the countdown is built, so it starts from the
        // values just stored.
        activity.timer = new QrCountdown(2, activity.timeoutMillis, activity);
        activity.timer.start();
    }

    @Override
    public void onFailure(Call<ApiSuccess<JsonObject>> call, Throwable error) {
        activity.preloader.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.message_something_went_wrong, Toast.LENGTH_LONG).show();
    }
}
