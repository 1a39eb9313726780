package D0;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

/** ExoPlayer under the shrunk name the code holds: a thin delegate, one line a member it calls. */
public final class G_2 {
    public final ExoPlayer p;

    public G_2(ExoPlayer player) {
        this.p = player;
    }

    /** getDuration(). */
    public long Q() { return p.getDuration(); }

    /** getCurrentPosition(). */
    public long L() { return p.getCurrentPosition(); }

    /** getBufferedPosition(). */
    public long E() { return p.getBufferedPosition(); }

    /** getPlaybackState(). */
    public int S() { return p.getPlaybackState(); }

    /** seekTo(positionMs) under the seek command it names (5: in the current item). */
    public void v(int command, long positionMs) { p.seekTo(positionMs); }

    /** getTrackSelectionParameters(). */
    public TrackSelectionParameters V() { return p.getTrackSelectionParameters(); }

    /** setTrackSelectionParameters(parameters). */
    public void j0(TrackSelectionParameters parameters) { p.setTrackSelectionParameters(parameters); }

    /** The application-thread check; the player checks it itself. */
    public void q0() { }

    /** setPlayWhenReady(playWhenReady) for the change reason it names. */
    public void n0(int reason, boolean playWhenReady) { p.setPlayWhenReady(playWhenReady); }
}
