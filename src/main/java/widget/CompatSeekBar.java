package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** AppCompat's AppCompatSeekBar under the name the phone's seek bars extend. */
public class CompatSeekBar extends AppCompatSeekBar {
    public CompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
