/*
 * Receives the result of the activity started from the player and either refreshes the episodes or
 * closes the player.
 */
package app.episode.load;

/**
 * Handles an activity result for the player: refreshes on success, otherwise finishes.
 */
public final class PlayerResultCallback implements e.b_2 {
    public final PlayerFragment fragment;

    public PlayerResultCallback(final PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void i(Object result) {
        final e.a activityResult = (e.a) result;
        final PlayerFragment fragment = this.fragment;
        // -1 is Activity.RESULT_OK; any other code, such as 0 for a cancel, finishes the fragment
        // with a null error.
        if (activityResult.m == -1) {
            y5.B_2.p(fragment.scope, null, new RefreshEpisodesCoroutine(fragment, null), 3);
            return;
        }
        fragment.finishWithError(null);
    }
}
