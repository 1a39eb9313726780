package e;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/** ActivityResult under the shrunk name the code reads: m the result code, n the data. */
public final class a {
    public final int m;
    public final Intent n;

    public a(ActivityResult result) {
        this.m = result.getResultCode();
        this.n = result.getData();
    }
}
