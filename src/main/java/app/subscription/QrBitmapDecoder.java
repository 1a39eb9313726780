/*
 * A coroutine step that turns a Base64 string, which may carry a data: header, into a Bitmap for
 * PaymentQrActivity. f makes a copy through j for the continuation and runs m at once. m trims the
 * input, cuts off the header through the comma found at index2, decodes the remainder and returns
 * the bitmap. It returns null when a data: header has no comma, the Base64 is invalid, or the
 * bytes are not an image.
 */
package app.subscription;

import android.graphics.BitmapFactory;
import android.util.Base64;

import kotlin.jvm.functions.Function2;

import uz.nirvanatv.app.presentation.subscriptions.PaymentQrActivity;

public final class QrBitmapDecoder extends f5.i implements Function2 {
    public final PaymentQrActivity activity;
    public final String dataUri;

    public QrBitmapDecoder(PaymentQrActivity paymentQrActivity, String str, d5.d_2 dVar) {
        super(2, dVar);
        this.activity = paymentQrActivity;
        this.dataUri = str;
    }

    @Override
    public final d5.d_2 j(d5.d_2 dVar, Object obj) {
        return new QrBitmapDecoder(this.activity, this.dataUri, dVar);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((QrBitmapDecoder) j((d5.d_2) continuation, coroutineScope)).m(Z4.u_2.a);
    }

    @Override
    public final Object m(Object result) {
        e5.a status = e5.a.COROUTINE_SUSPENDED;
        com.google.ads.interactivemedia.v3.impl.x_2.R(result);
        String dataUri = this.dataUri;
        int stableFlag = PaymentQrActivity.stableFlag;

        try {
            String cleanUri = w5.f_2.w0(dataUri).toString();
            // strip a "data:...," prefix before decoding the Base64 payload
            if (w5.n_2.R(cleanUri, true, "data:")) {
                int index2 = w5.f_2.Y(cleanUri, ',', 0, 6);
                // With a data: header but no comma there is no payload, so null is returned
                // instead of decoding the header text.
                if (index2 < 0) {
                    return null;
                } else {
                    String substring = cleanUri.substring(index2 + 1);
                    o5.h_2.d(substring, "substring(...)");
                    cleanUri = substring;
                }
            }

            // Flag 0 is Base64.DEFAULT; bad characters or padding throw IllegalArgumentException,
            // which the catch turns into null.
            byte[] bytes = Base64.decode(cleanUri, 0);

            // decodeByteArray itself returns null when the bytes are not a supported image format.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException invalidBase64Exception) {

            return null;
        }
    }
}
