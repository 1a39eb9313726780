/*
 * Resumes the fragment's suspending season load: invokeSuspend stores the resumed result, sets
 * label's top bit, and re-enters MovieDetailsFragment.loadSeasons with this same object.
 */
package app.movies;

import coroutine.ContinuationBase;

public final class SuspendContinuation extends ContinuationBase {
    public int label;
    public final MovieDetailsFragment owner;
    public Object result;
    public MovieDetailsFragment fragment;

    public SuspendContinuation(MovieDetailsFragment movieDetailsFragment, ContinuationBase completion) {
        super(completion);
        this.owner = movieDetailsFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MovieDetailsFragment.loadSeasons(this.owner, this);
    }
}
