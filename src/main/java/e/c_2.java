package e;

import androidx.activity.result.ActivityResultLauncher;

/** An ActivityResultLauncher under the shrunk name the code launches through: a(input, options) is launch(input). */
public final class c_2 {
    public final ActivityResultLauncher launcher;

    public c_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void a(Object input, Object options) { launcher.launch(input); }
}
