package activity;

import androidx.activity.OnBackPressedCallback;

/** An enabled back callback that runs the given handler (the int is the shrinker's selector). */
public final class BackCallback extends OnBackPressedCallback {
    private final Runnable handler;

    public BackCallback(int selector, Runnable handler) {
        super(true);
        this.handler = handler;
    }

    @Override
    public void handleOnBackPressed() {
        handler.run();
    }
}
