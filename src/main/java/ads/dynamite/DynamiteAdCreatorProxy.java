/*
 * Sends banner and interstitial creation calls over a binder and returns the reply as an N3.a.
 * Each method fills a parcel from this.c(), sends it through this.b with its own transaction code,
 * then turns the strong binder in the reply into a result with N3.b_2.t.
 */
package ads.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder proxy: each call sends two wrappers around the module name and reads back a wrapper.
public final class DynamiteAdCreatorProxy extends R3.a {
    public final N3.a createBannerAd(final N3.b_2 adBinderHolder, final int n, final N3.b_2 adBinderHolder2) throws RemoteException {
        final Parcel data = this.c();
        // The writes go holder, fixed string, int, holder; the receiving side reads the parcel in
        // this order, so moving a write breaks the call.
        T3.g_2.b(data, adBinderHolder);
        data.writeString("com.google.android.gms.ads.dynamite");
        data.writeInt(n);
        T3.g_2.b(data, adBinderHolder2);
        // Transaction code 2 is the banner call; createInterstitialAd sends the same layout with
        // code 3.
        final Parcel reply = this.b(data, 2);
        final N3.a result = N3.b_2.t(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return result;
    }

    public final N3.a createInterstitialAd(final N3.b_2 adBinderHolder, final int n, final N3.b_2 adBinderHolder2) throws RemoteException {
        final Parcel data = this.c();
        T3.g_2.b(data, adBinderHolder);
        data.writeString("com.google.android.gms.ads.dynamite");
        data.writeInt(n);
        T3.g_2.b(data, adBinderHolder2);
        final Parcel reply = this.b(data, 3);
        final N3.a result = N3.b_2.t(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public DynamiteAdCreatorProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
