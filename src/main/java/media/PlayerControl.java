package media;

import androidx.media3.common.Player;

/** media3's Player with clearMediaItems under the name the player screens call. */
public interface PlayerControl extends Player {
    default void clearItems() { clearMediaItems(); }
}
