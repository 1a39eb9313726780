/*
 * Handles a player screen's trailer URL request. The selector given at construction decides
 * whether the incoming value counts as an error or a success.
 */
package player;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.TrailerUrl;

/** The trailer's URL (selector 0) is played; an error (1) is told and the screen closes. */
public final class TrailerCallback implements Consumer<Object> {
    private final BaseActivity activity;
    private final int selector;

    public TrailerCallback(BaseActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void accept(Object value) {
        if (selector == 1) {
            Toast.makeText(activity, R.string.player_error, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        // Any selector other than 1 casts the value to ApiSuccess and plays from 0 seconds;
        // another value type would throw ClassCastException.
        activity.play(((ApiSuccess<TrailerUrl>) value).data.getUrl());
    }
}
