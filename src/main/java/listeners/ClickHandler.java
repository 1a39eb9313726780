package listeners;

import android.app.Activity;
import android.view.View;

/** A toolbar's back arrow: closes the screen (the int is the shrinker's selector). */
public final class ClickHandler implements View.OnClickListener {
    private final Activity activity;

    public ClickHandler(Activity activity, int selector) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
