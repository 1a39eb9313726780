/*
 * Pre-draw callback doing one of two jobs, picked by kind. Kind 0 asks the target
 * CoordinatorLayout to re-run its child-change pass before each draw and never cancels the draw.
 * Any other kind adjusts the line limits of two text views held by the target, cancelling draws
 * until the limits stop changing. It then removes the listener stored in p.
 */
package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0: {
                ((CoordinatorLayout) target).onChildViewsChanged(0);
                return true;
            }
            default: {
                androidx.leanback.widget.b_2 holder = (androidx.leanback.widget.b_2) target;
                boolean changed = true;
                TextView textView = holder.b;
                TextView targetView = holder.d;
                View container = holder.a_2;
                // When c is visible, its top lies below the container's height and b has more than
                // one line, b loses one line, so 3 lines become 2; later passes repeat this until
                // c fits or b has one line.
                if (holder.c.getVisibility() == View.VISIBLE && holder.c.getTop() > container.getHeight() && textView.getLineCount() > 1) {
                    textView.setMaxLines(textView.getLineCount() - 1);

                } else {

                    // Otherwise d gets k lines when b has more than one line, and j lines when it
                    // has one.
                    int maxLines = textView.getLineCount() > 1 ? holder.k : holder.j;

                    if (targetView.getMaxLines() != maxLines) {
                        targetView.setMaxLines(maxLines);

                    } else {

                        if (holder.p != null) {

                            container.getViewTreeObserver().removeOnPreDrawListener(holder.p);
                            holder.p = null;
                        }
                        changed = false;
                    }
                }
                // Returns the inverse of changed: false cancels this frame so the new limits are
                // laid out first, and true lets it draw once nothing changed.
                return changed ^ true;
            }
        }
    }
}
