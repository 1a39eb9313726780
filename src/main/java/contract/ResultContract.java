package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Scanning a QR code (selector 6) through a barcode scanner app's SCAN intent; the result is the
 * scanned text, or null.
 */
public final class ResultContract extends ActivityResultContract<Object, String> {
    public ResultContract(int selector) {
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_MODE", "QR_CODE_MODE");
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getStringExtra("SCAN_RESULT") : null;
    }
}
