package v2;

import android.view.ViewTreeObserver;

/** The pre-draw listener an image loader's view-size resolver adds under the shrunk name the code casts to. */
public interface j extends ViewTreeObserver.OnPreDrawListener {
}
