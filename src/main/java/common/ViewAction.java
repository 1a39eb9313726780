package common;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.R;

/** A movie that did not load (selector 18): its progress goes and the error is told. */
public final class ViewAction implements Consumer<Throwable> {
    private final Activity activity;
    private final View progress;

    public ViewAction(Activity activity, int selector, View progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void accept(Throwable error) {
        progress.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.error_default_message, Toast.LENGTH_LONG).show();
    }
}
