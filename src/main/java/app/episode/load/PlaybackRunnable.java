/*
 * Runs one of three player fragment actions picked by kind: jump ahead, reset pendingSeekMs, or
 * re-seek to the current position.
 */
package app.episode.load;

import o5.Intrinsics;

/**
 * Seeks the player fragment forward, resets its pending seek, or seeks to the current position.
 */
public final class PlaybackRunnable implements Runnable {

    public final int kind;
    public final PlayerFragment fragment;

    public PlaybackRunnable(PlayerFragment playerFragment, int kind) {
        this.kind = kind;
        this.fragment = playerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    PlayerFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Jumps 10000 ms ahead, e.g. from 42000 to 52000; no upper bound is applied
                    // here.
                    fragment.seekTo(fragment.currentPositionMs() + 10000L);
                    return;
                }
            case 1:
                {
                    PlayerFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Only writes the field and does not seek.
                    fragment.pendingSeekMs = -9223372036854775807L;
                    return;
                }
            default:
                {
                    PlayerFragment fragment = this.fragment;
                    // Seeks to the position just read, e.g. 42000 stays 42000; unlike the other
                    // cases the fragment is not null-checked first.
                    fragment.seekTo(fragment.currentPositionMs());
                    return;
                }
        }
    }
}
