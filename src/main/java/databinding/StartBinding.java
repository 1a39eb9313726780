/*
 * Inflates the start layout and looks up its views once, so callers use fields instead of repeated
 * findViewById; construction goes only through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import uz.nirvanatv.app.R;

/** View binding of layout/start. */
public final class StartBinding {
    public final View root;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;
    public final TextView messageText;
    public final Button retryButton;
    public final Button actionButton;
    public final Button secondaryButton;
    public final Button skipButton;
    public final TextView versionText;

    private StartBinding(View root) {
        this.root = root;
        // Each lookup may be null if the id is missing from the layout; nothing checks it here.
        animationView = root.findViewById(R.id.animation_view);
        progressBar = root.findViewById(R.id.progress_bar);
        messageText = root.findViewById(R.id.message_text);
        retryButton = root.findViewById(R.id.retry_button);
        actionButton = root.findViewById(R.id.action_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
        skipButton = root.findViewById(R.id.skip_button);
        versionText = root.findViewById(R.id.version_text);
    }

    public static StartBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with false returns the view unattached, and the layout's root
        // layout_width and layout_height are not applied until a parent adds it.
        return new StartBinding(inflater.inflate(R.layout.start, null, false));
    }
}
