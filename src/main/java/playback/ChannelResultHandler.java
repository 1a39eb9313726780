/*
 * Reacts to the IPTV channel stream request. The selector fixed at construction decides whether
 * the incoming value is treated as an error or as a successful reply.
 */
package playback;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.iptv.IptvPlayerActivity;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.model.IptvChannelUrl;

/** The channel's stream URL (selector 0) is played; an error (1) is told and the player closes. */
public final class ChannelResultHandler implements Consumer<Object> {
    private final IptvPlayerActivity activity;
    private final int selector;

    public ChannelResultHandler(IptvPlayerActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void accept(Object value) {
        // The value is ignored for selector 1, so any error object leads to the toast and closing
        // the player.
        if (selector == 1) {
            Toast.makeText(activity, R.string.player_error, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        // Any other selector casts to ApiSuccessMeta and plays through play(url), which starts at
        // 0 seconds.
        activity.play(((ApiSuccessMeta<IptvChannelUrl, ?>) value).data.getUrl());
    }
}
