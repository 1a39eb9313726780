package engine;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

import media.PlayerControl;

/** The phone players' media3 player, with the position and state under the names the screens use. */
public final class PlaybackPlayer extends ForwardingPlayer implements PlayerControl {
    public PlaybackPlayer(Player player) {
        super(player);
    }

    public long getPosition() { return getCurrentPosition(); }

    public int getState() { return getPlaybackState(); }
}
