package playback;

import android.view.View;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.iptv.IptvPlayerActivity;

/**
 * The IPTV player's favourite button: the channel is added to (or removed from) the favourites at
 * the server, and once it agreed the flag and the icon follow; a refusal is told.
 */
public final class ChannelClickListener implements View.OnClickListener {
    private final IptvPlayerActivity activity;

    public ChannelClickListener(IptvPlayerActivity activity, int selector) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean favorite = !activity.channelFavorite;
        network.ApiService api = network.SpeedTestEngine.service();
        activity.compositeDisposable.add((favorite ? api.addFavoriteChannel(activity.channelId) : api.removeFavoriteChannel(activity.channelId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    activity.channelFavorite = favorite;
                    activity.updateFavoriteIcon();
                }, error -> Toast.makeText(activity, R.string.error_default_message, Toast.LENGTH_LONG).show()));
    }
}
