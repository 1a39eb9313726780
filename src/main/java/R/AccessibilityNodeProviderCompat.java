/*
 * Adapts the platform AccessibilityNodeProvider to a B4.k_2 host: node creation goes to host.m,
 * focus lookup to host.n and actions to host.p. Each f_2 the host returns is unwrapped to its a_2
 * AccessibilityNodeInfo, and a null from the host is passed on as null.
 */
package R;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderCompat extends AccessibilityNodeProvider {
    public final B4.k_2 host;

    public AccessibilityNodeProviderCompat(B4.k_2 host) {
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualNodeId) {
        f_2 node = this.host.m(virtualNodeId);
        if (node == null) {
            return null;
        }
        return node.a_2;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualNodeId) {
        // Text search returns null for every query; getClass only dereferences host, so a null
        // host fails here.
        this.host.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
        f_2 node = this.host.n(focusType);
        if (node == null) {
            return null;
        }
        return node.a_2;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.host.p(virtualViewId, action, arguments);
    }
}
