/*
 * Wraps an already registered ActivityResultLauncher and forwards launching, unregistering and the
 * contract lookup to it, so the wrapper behaves as the launcher it was given.
 */
package results;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/** AndroidX's ActivityResultLauncher under the name the phone screens use. */
public final class ResultLauncher<I> extends ActivityResultLauncher<I> {
    /**
     * Does all the actual work; the wrapper keeps no state of its own.
     */
    private final ActivityResultLauncher<I> launcher;

    public ResultLauncher(ActivityResultLauncher<I> launcher) {
        this.launcher = launcher;
    }

    @Override
    public void launch(I input, ActivityOptionsCompat options) { launcher.launch(input, options); }

    @Override
    public void unregister() { launcher.unregister(); }

    @Override
    public ActivityResultContract<I, ?> getContract() { return launcher.getContract(); }
}
