package params;

import android.os.Bundle;

/** Firebase's NotificationParams (a message's "gcm.n.*" keys; isNotification) under the name the push service uses. */
public final class NotificationParams extends com.google.firebase.messaging.NotificationParams {
    public NotificationParams(Bundle data) {
        super(data);
    }
}
