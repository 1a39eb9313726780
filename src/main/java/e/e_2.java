package e;

import androidx.activity.result.ActivityResultLauncher;

/** An ActivityResultLauncher under the shrunk name the buy screen launches through: a(input, options) is launch(input). */
public final class e_2 {
    public final ActivityResultLauncher launcher;

    public e_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void a(Object input, Object options) { launcher.launch(input); }
}
