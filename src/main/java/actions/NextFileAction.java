package actions;

import uz.nirvanatv.app.section.movie.activities.MoviePlayerActivity;

/** The movie player's pending action once the countdown to the next file ends: play the next file. */
public final class NextFileAction implements Runnable {
    private final MoviePlayerActivity activity;

    public NextFileAction(int selector, MoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playNext();
    }
}
