/*
 * STAND-IN, not the real library: Firebase Analytics, for the members the app calls. There is no
 * Firebase project on this host; events are written to the log only and sent nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
