/*
 * Clickable span that, on click, has the wrapped node perform mActionId, passing along which
 * clickable span was hit.
 */
package R;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int mActionId;
    public final int mOriginalClickableSpanId;
    public final f_2 mWrappedNodeInfo;

    public AccessibilityClickableSpan(int originalClickableSpanId, f_2 nodeInfo, int actionId) {
        this.mOriginalClickableSpanId = originalClickableSpanId;
        this.mWrappedNodeInfo = nodeInfo;
        this.mActionId = actionId;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        // The original span id travels in the Bundle under "ACCESSIBILITY_CLICKABLE_SPAN_ID".
        // performAction runs on the node's a_2 AccessibilityNodeInfo, and its boolean result is
        // dropped.
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.mOriginalClickableSpanId);
        this.mWrappedNodeInfo.a_2.performAction(this.mActionId, args);
    }
}
