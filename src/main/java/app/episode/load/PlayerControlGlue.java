/*
 * Builds the player's transport actions and routes remote key presses through the player fragment.
 * The constructor creates each action with its own id from 10000 to 10008, its icons and its
 * labels; clearRows empties both action rows of the current row object; onKey shows the controls
 * on any key release other than Back before deciding whether the event is handled.
 */
package app.episode.load;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.Q0_2;

import java.util.concurrent.TimeUnit;

/**
 * Player transport controls with extra actions (previous, next, repeat, captions, zoom and more).
 * Key releases other than Back show the controls; left and right are not handled here.
 */
public final class PlayerControlGlue extends o0.e_2 {

    private static final long SEEK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Used by onKey to show the controls and refresh debug info.
     */
    public final PlayerFragment fragment;

    public final PlaybackButtonAction skipNextAction;
    public final PlaybackButtonAction skipPreviousAction;
    public final androidx.leanback.widget.c_2 ratingAction;
    public final androidx.leanback.widget.c_2 favoriteAction;
    public final androidx.leanback.widget.c_2 infoAction;
    public final PlaybackButtonAction repeatAction;
    public final PlaybackButtonAction captionsAction;
    public final androidx.leanback.widget.c_2 playlistAction;

    public final PlaybackButtonAction zoomAction;

    public boolean playbackEnabled;
    public boolean selectionEnabled;

    public PlayerControlGlue(S4.h_2 context, K1.b_2 adapter, PlayerFragment fragment) {
        super(context, adapter);
        this.fragment = fragment;

        // Ids run 10000 previous, 10001 next, 10002 rating, 10003 favorite, 10004 captions, 10005
        // playlist, 10006 info, 10007 zoom, 10008 repeat, distinct across every action created
        // here.
        androidx.leanback.widget.c_2 a = new androidx.leanback.widget.c_2(10002L);
        a.b = context.getDrawable(2131231092);
        a.c = context.getString(2131952596);
        this.ratingAction = a;

        a = new androidx.leanback.widget.c_2(10003L);
        a.b = context.getDrawable(2131231024);
        a.c = context.getString(2131951693);
        this.favoriteAction = a;

        a = new androidx.leanback.widget.c_2(10005L);
        a.b = context.getDrawable(2131231046);
        a.c = context.getString(2131952535);
        this.playlistAction = a;

        a = new androidx.leanback.widget.c_2(10006L);
        a.b = context.getDrawable(2131231082);
        a.c = context.getString(2131952545);
        this.infoAction = a;

        // Both repeat states share the same icon; only the label differs, and the action starts at
        // state 0.
        this.repeatAction = new PlaybackButtonAction((long) 10008,
                new Drawable[]{context.getDrawable(2131231076), context.getDrawable(2131231076)},
                new String[]{context.getString(2131952048), context.getString(2131951858)}, 0);

        // Captions start at index 1, the Disabled label with the second icon.
        this.captionsAction = new PlaybackButtonAction((long) 10004,
                new Drawable[]{context.getDrawable(2131231128), context.getDrawable(2131231127)},
                new String[]{"Enabled", "Disabled"}, 1);

        this.zoomAction = new PlaybackButtonAction((long) 10007,
                new Drawable[]{context.getDrawable(2131231028), context.getDrawable(2131231027)},
                new String[]{"Min", "Max"}, 0);

        this.skipPreviousAction = new PlaybackButtonAction((long) 10000,
                new Drawable[]{context.getDrawable(2131231044), context.getDrawable(2131231045)},
                new String[]{"Previous", "Previous"}, 0);

        this.skipNextAction = new PlaybackButtonAction((long) 10001,
                new Drawable[]{context.getDrawable(2131231042), context.getDrawable(2131231043)},
                new String[]{"Next", "Next"}, 0);

        // Both flags start true.
        this.playbackEnabled = true;
        this.selectionEnabled = true;
    }

    /**
     * Empties the primary and secondary action adapters of row q by passing the range from 0 to
     * each adapter's current size; a missing row or adapter is skipped.
     */
    public final void clearRows() {
        Q0_2 row = this.q;
        androidx.leanback.widget.g_2 primary = null;
        Q0_2 src = row;
        if (src != null) {
            primary = src.c;
        }
        androidx.leanback.widget.g_2 primaryActions = primary != null ? primary : null;
        if (primaryActions != null) {
            primaryActions.c(0, primaryActions.c.size());
        }
        Q0_2 secondaryRow = this.q;
        androidx.leanback.widget.g_2 secondary = null;
        if (secondaryRow != null) {
            secondary = secondaryRow.d;
        }
        androidx.leanback.widget.g_2 secondaryActions = secondary != null ? secondary : null;
        if (secondaryActions != null) {
            secondaryActions.c(0, secondaryActions.c.size());
        }
    }

    /**
     * Handles key events.
     */
    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Any key release except Back shows the controls, including left and right.
        if(event != null && event.getAction() == KeyEvent.ACTION_UP && keyCode != KeyEvent.KEYCODE_BACK) {
            this.fragment.showControls();
            // Debug info is refreshed only if the controls view exists and is visible after
            // showControls.
            if(this.fragment.controlsView != null && this.fragment.controlsView.getVisibility() == View.VISIBLE) {
                this.fragment.updateDebugInfo();
            }
        }
        // Left and right return false on both press and release, so super.onKey never sees them;
        // their release has still shown the controls above.
        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        // All other keys, Back included, go to the base handler.
        return super.onKey(v, keyCode, event);
    }
}
