package app.episode.load;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.O0_2;

/**
 * Multi-state player action with an icon and a label per state.
 */
public final class PlaybackButtonAction extends O0_2 {

    public PlaybackButtonAction(long id, Drawable[] icons, String[] labels, final int index) {
        super((int) id);
        // Icons and labels are indexed by the same state; index chooses the state shown first.
        this.g = icons;
        this.b(0);
        this.h = labels;
        this.b(0);
        this.b(index);
    }
}
