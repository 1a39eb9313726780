package appbar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Material's AppBarLayout under the name the profile screen uses: a(listener) adds an offset
 * listener to the list D, which the screen removes itself from when it ends.
 */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public ArrayList D = new ArrayList();

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener((OnOffsetChangedListener) (layout, offset) -> {
            for (Object listener : new ArrayList<>(D)) {
                ((OffsetChangeListener) listener).onOffsetChange(this, offset);
            }
        });
    }

    /** addOnOffsetChangedListener. */
    public final void a(OffsetChangeListener listener) {
        if (!D.contains(listener)) {
            D.add(listener);
        }
    }
}
