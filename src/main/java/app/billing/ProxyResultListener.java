/*
 * Handles the result of an activity launched for ProxyBillingActivityV2, with the mode integer
 * choosing which kind of launch is handled. On each result it reads a billing response code from
 * the returned intent, sends that code and the intent's extras to a result receiver held by the
 * activity, logs any non-success outcome, then finishes the activity. Mode 0 covers the external
 * offer dialog and uses field L; any other mode covers subscription management and uses field P.
 */
package app.billing;

import android.content.Intent;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.r_2;

public final class ProxyResultListener implements ResultCallbacks.Listener {
    /**
     * Selects the branch in onResult: 0 for the external offer dialog, any other value for
     * subscription management.
     */
    public final /* synthetic */ int mode;

    public final /* synthetic */ ProxyBillingActivityV2 activity;

    public /* synthetic */ ProxyResultListener(ProxyBillingActivityV2 proxyBillingActivityV2, int i) {
        this.mode = i;
        this.activity = proxyBillingActivityV2;
    }

    @Override // app.billing.ResultCallbacks.Listener
    public final void onResult(Object obj) {
        switch (this.mode) {
            case 0:
                ProxyBillingActivityV2 proxyBillingActivityV2 = this.activity;
                ResultCallbacks.Result result = (ResultCallbacks.Result) obj;
                // Has no effect beyond throwing NullPointerException if activity is null.
                proxyBillingActivityV2.getClass();
                Intent intent = result.data;
                int responseCode = r_2.e(intent, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.L;
                // The receiver may be absent; then nothing is sent, but the activity still
                // finishes. A null intent sends null extras.
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
                }
                int resultCode = result.resultCode;
                // -1 is Activity.RESULT_OK and 0 the billing library's OK code; resultCode 0
                // (canceled) with responseCode 0 still logs.
                if (resultCode != -1 || responseCode != 0) {
                    r_2.h("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
                }
                // Closes the proxy activity after every result, success or not.
                proxyBillingActivityV2.finish();
                break;
            // Same steps as case 0, differing only in receiver P and the log text.
            default:
                ProxyBillingActivityV2 proxyActivity = this.activity;
                ResultCallbacks.Result result2 = (ResultCallbacks.Result) obj;
                proxyActivity.getClass();
                Intent intent2 = result2.data;
                int responseCode2 = r_2.e(intent2, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver2 = proxyActivity.P;
                if (resultReceiver2 != null) {
                    resultReceiver2.send(responseCode2, intent2 == null ? null : intent2.getExtras());
                }
                int resultCode2 = result2.resultCode;
                if (resultCode2 != -1 || responseCode2 != 0) {
                    r_2.h("ProxyBillingActivityV2", "Subscription management action finished with resultCode: " + resultCode2 + " and billing's responseCode: " + responseCode2);
                }
                proxyActivity.finish();
                break;
        }
    }
}
