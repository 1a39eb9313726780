package com.google.ads.interactivemedia.v3.internal;

import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

/** The view binding of activity_trailer_player, under the shrunk name the trailer player uses: m the root, n the player view. */
public final class X3_2 {
    public final FrameLayout m;
    public final PlayerView n;

    public X3_2(FrameLayout root, PlayerView playerView) {
        this.m = root;
        this.n = playerView;
    }
}
