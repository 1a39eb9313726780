/*
 * Zero-argument function that starts playback when invoked. It starts the owner's player for the
 * stored movie, using the progress entry's file id and the given position, then returns Unit.
 */
package app.home;

import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.PlayProgress;

public final class PlayMovieAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final HomeFragment owner;
    public final Movie movie;
    public final PlayProgress progress;
    public final int position;

    public PlayMovieAction(HomeFragment homeFragment, Movie movie, PlayProgress progress, int i2) {
        super(0);
        this.owner = homeFragment;
        this.movie = movie;
        this.progress = progress;
        this.position = i2;
    }
    @Override
    public final Object invoke() {
        int fileId = this.progress.getFileId();
        this.owner.startPlayer(this.movie, fileId, this.position);
        // Cleared only after startPlayer returns; if startPlayer throws, pendingPlayProgress keeps
        // its value.
        this.owner.pendingPlayProgress = null;
        return kotlin.Unit.INSTANCE;
    }
}
