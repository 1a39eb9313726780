package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * AndroidX core's ContextCompat.registerReceiver with export flags (core 1.9; the build pins 1.6.0):
 * the flags reach the platform where it takes them (API 26 and later).
 */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.registerReceiver(receiver, filter, permission, null, flags);
        }
        return context.registerReceiver(receiver, filter, permission, null);
    }
}
