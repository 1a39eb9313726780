package messaging;

import android.os.Bundle;

import containers.ArrayMap;

/**
 * Firebase's RemoteMessage as the push service reads it, inlined: the raw bundle, and the data
 * map and notification the service builds from it once (null until then).
 */
public final class RemoteMessage {
    public final Bundle bundle;
    public ArrayMap data;
    public NotificationInfo notification;

    public RemoteMessage(com.google.firebase.messaging.RemoteMessage message) {
        this.bundle = message.toIntent().getExtras();
    }
}
