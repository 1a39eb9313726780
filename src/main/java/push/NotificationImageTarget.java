package push;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import notification.NotificationBuilder;

import uz.nirvanatv.app.services.AllplayFirebaseMessagingService;

/** Takes a push's image once Glide has loaded it and posts the notification again, with the image, under the same id. */
public final class NotificationImageTarget extends CustomTarget<Bitmap> {
    private final NotificationBuilder builder;
    private final AllplayFirebaseMessagingService service;
    private final int id;

    public NotificationImageTarget(NotificationBuilder builder, AllplayFirebaseMessagingService service, int id) {
        this.builder = builder;
        this.service = service;
        this.id = id;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        builder.setLargeIcon(resource);
        service.showNotification(id, builder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
