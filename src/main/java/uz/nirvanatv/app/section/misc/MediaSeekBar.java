/*
 * Adds no behaviour to CompatSeekBar; it only passes the inflation context and attributes on.
 */
package uz.nirvanatv.app.section.misc;

import android.content.Context;
import android.util.AttributeSet;

import widget.CompatSeekBar;

public final class MediaSeekBar extends CompatSeekBar {
    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
