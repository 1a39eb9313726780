/*
 * Wraps a registered launcher and forwards launching, unregistering and contract lookup to it, so
 * a and launch start the same request.
 */
package i0;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/** An ActivityResultLauncher under the shrunk name the fragments hold: a(input, options) launches. */
public final class m_2 extends ActivityResultLauncher<Object> {
    public final ActivityResultLauncher<Object> launcher;

    public m_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Same as launch; options may be null for a plain start.
     */
    public void a(Object input, ActivityOptionsCompat options) { launcher.launch(input, options); }

    @Override public void launch(Object input, ActivityOptionsCompat options) { launcher.launch(input, options); }

    @Override public void unregister() { launcher.unregister(); }

    @Override public ActivityResultContract<Object, ?> getContract() { return launcher.getContract(); }
}
