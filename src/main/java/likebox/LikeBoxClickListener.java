package likebox;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import core.SpeedTestEngine;

import java.util.concurrent.TimeUnit;

import uz.nirvanatv.app.section.movie.fragments.LikeBoxFragment;

/**
 * The like box's buttons: "like" (0) opens the app's store page to rate it and the box never shows
 * again; "not now" (1) hides it for three days.
 */
public final class LikeBoxClickListener implements View.OnClickListener {
    private final LikeBoxFragment fragment;
    private final int selector;

    public LikeBoxClickListener(LikeBoxFragment fragment, int selector) {
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        if (selector == 1) {
            LikeBoxFragment.delayLikeBox(TimeUnit.DAYS.toMillis(3));
            fragment.fadeOut();
            return;
        }
        SpeedTestEngine.getPreferences().edit().putBoolean("like_box_disabled", true).apply();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.requireContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no store on this device: the box still goes
        }
        fragment.fadeOutAndDismiss();
    }
}
