/*
 * Lazily yields a view and then all of its descendants in depth-first pre-order, recursing through
 * view groups.
 */
package app.ui.traversal

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

internal fun View.walk(): Sequence<View> = sequence {
    yield(this@walk)
    if (this@walk is ViewGroup) {
        yieldAll(children.flatMap(View::walk))
    }
}
