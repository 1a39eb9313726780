package app.focus;

import android.view.View;

/**
 * A focus listener the shrinker merged; kind picks what owner is. Kind 3: a profile row
 * (app.profile.ViewHolder) grows a little while it has the focus.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;

    public FocusChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.1f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
    }
}
