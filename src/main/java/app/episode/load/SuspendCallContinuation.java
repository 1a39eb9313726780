/*
 * Resumption object for PlayerFragment.prepareFileAndPlay. m stores the resumed value in result,
 * sets the sign bit of label, and then calls prepareFileAndPlay again with this object.
 */
package app.episode.load;

public final class SuspendCallContinuation extends f5.c_2 {
    public int label;
    public final PlayerFragment playerFragment;
    public Object result;
    public PlayerFragment savedFragment;
    public int state;

    public SuspendCallContinuation(PlayerFragment playerFragment, f5.c_2 continuation) {
        super(continuation);
        this.playerFragment = playerFragment;
    }

    @Override // f5.c_2
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerFragment.prepareFileAndPlay(this.playerFragment, 0, this);
    }
}
