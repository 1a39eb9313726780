/*
 * Records decoder names reported through two callbacks onto the shared PlayerFragment: f stores
 * the name in audioDecoder and h stores it in videoDecoder, where PlaybackErrorReport later reads
 * both fields.
 */
package app.episode.load;

public final class DecoderListener implements E0.b_2 {
    public final PlayerFragment playerFragment;

    public DecoderListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override // E0.b_2
    public final void f(E0.a eventTime, String decoderName) {
        o5.h_2.e(decoderName, "decoderName");
        this.playerFragment.audioDecoder = decoderName;
    }

    @Override // E0.b_2
    public final void h(E0.a eventTime, String decoderName) {
        o5.h_2.e(decoderName, "decoderName");
        this.playerFragment.videoDecoder = decoderName;
    }
}
