/*
 * Creates a TracingConfig.Builder without configuring or returning it.
 */
package R;

import android.webkit.TracingConfig;

public abstract class WebTracingHelper {
    public static void newTracingConfigBuilder() {
        new TracingConfig.Builder();
    }
}
