/*
 * Node provider whose extra-data hook adds nothing to the node info; its only effect is
 * dereferencing host.
 */
package R;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExtraDataNodeProvider extends AccessibilityNodeProviderCompat {
    public ExtraDataNodeProvider(B4.k_2 host) {
        super(host);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        this.host.getClass();
    }
}
