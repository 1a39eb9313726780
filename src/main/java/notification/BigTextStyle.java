package notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

/**
 * AndroidX's NotificationCompat.BigTextStyle under the shrunk name the push service uses: the
 * long text is set through the field bigText. The constructor's arguments are the shrinker's
 * (kind 1: this style); they change nothing.
 */
public final class BigTextStyle extends NotificationCompat.BigTextStyle {
    public CharSequence bigText;

    public BigTextStyle(int kind, boolean unused) {
        super();
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        bigText(bigText);
        super.apply(builder);
    }
}
