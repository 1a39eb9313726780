/*
 * Dispatches clicks by the integer kind `m` to the target object `n`, which each branch casts to
 * its own expected type. Kinds 0 through 6 each have their own branch, and any other value is
 * treated as a track selection view. The richest branch, kind 0, updates checked state across a
 * list of items and their view holders before notifying a listener. The other branches toggle a
 * mode, post dialog messages, run a callback or collapse an expanded item.
 */
package androidx.leanback.widget

import android.os.Message
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.Toolbar

import actions.ClickTarget
import compat.DialogController

import uz.nirvanatv.app.exoplayer.TrackSelectionView

class c0_2 : View.OnClickListener {
    @JvmField
    val m: Int
    @JvmField
    val n: Any?

    override fun onClick(v: View?) {
        when (m) {
            0 -> {
                // Clicks with no view or from a view not attached to a window are ignored.
                if (v != null && v.getWindowToken() != null) {
                    val es = n as g0_2
                    val d = es.d
                    if (d.F_3) {
                        val holder = d.M(v) as n0_2
                        val item = holder.u
                        val selectionMode = item.i
                        // An item whose `i` is 1 or 2 is handed to `es.m.o` and skips the
                        // checked-state and listener handling below.
                        if (selectionMode == 1 || selectionMode == 2) {
                            es.m.o(es, holder)
                        } else if (item.a()) {
                            val listener = es.k
                            if (listener != null) {
                                listener.a(holder.u)
                            }
                        } else {
                            // A nonzero `n` groups items. With any value other than -1, other
                            // checked items in `j` sharing that value are unchecked, so at most
                            // one stays checked. For example, with A, B and C all at 5 and B
                            // checked, clicking A unchecks B and checks A, and clicking A again
                            // leaves it checked.
                            val viewType = item.n
                            val objectAdapter = es.d
                            if (objectAdapter.F_3 && viewType != 0) {
                                if (viewType != -1) {
                                    val items = es.j
                                    val size = items.size
                                    for (i in 0 until size) {
                                        val driver = items.get(i) as b0_2
                                        if (driver !== item && driver.n == viewType && driver.b()) {
                                            // Change state unselected.
                                            driver.g(0, 1)
                                            // The row may have no view holder, for example when it
                                            // is off screen; then only the item's state changes.
                                            val vh = objectAdapter.J(i, false) as n0_2?
                                            if (vh != null) {
                                                val icon = vh.A
                                                if (icon is Checkable) {
                                                    icon.setChecked(false)
                                                }
                                            }
                                        }
                                    }
                                }
                                if (item.b()) {
                                    // With -1, clicking a checked item unchecks it, so the item
                                    // toggles on its own.
                                    if (viewType == -1) {
                                        // Unselect the item.
                                        item.g(0, 1)
                                        val icon = holder.A
                                        if (icon is Checkable) {
                                            icon.setChecked(false)
                                        }
                                    }
                                } else {
                                    item.g(1, 1)
                                    val icon = holder.A
                                    if (icon is Checkable) {
                                        icon.setChecked(true)
                                    }
                                }
                            }
                            // The listener hears the click only when `c()` holds and bit 8 of `f`
                            // is clear.
                            if (item.c() && (item.f and 8) != 8) {
                                val listener = es.k
                                if (listener != null) {
                                    listener.a(holder.u)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val host = n as W0_2?
                if (host != null) {
                    // `G` is created once from the host's context and reused on later clicks.
                    if (host.G == null) {
                        host.G = P0_2(host.a_2.getContext())
                    }
                    val provider = host.n
                    if (provider != null) {
                        provider.d(host, host.G, host, host.d)
                    }
                }
            }
            2 -> {
                val searchBar = n as SearchBar
                if (searchBar.J) {
                    searchBar.c()
                } else {
                    searchBar.b()
                }
            }
            // Swaps `m0` between 1 and 2; any other value is left as is, but `h0(R)` runs either
            // way.
            3 -> {
                val picker = n as com.google.android.material.datepicker.k_2
                val currentTextInputMode: Int = picker.m0
                if (currentTextInputMode == 2) {
                    picker.g0(1)
                } else if (currentTextInputMode == 1) {
                    picker.g0(2)
                }
                picker.h0(picker.R)
            }
            4 -> {
                val alertParams = n as DialogController
                var message: Message? = null
                // Message.obtain copies the stored message, so the template stays usable for later
                // clicks. Only the button that was clicked and has a message sends one.
                if (v === alertParams.positiveButton && alertParams.positiveMessage != null) {
                    message = Message.obtain(alertParams.positiveMessage)
                } else if (v === alertParams.negativeButton && alertParams.negativeMessage != null) {
                    message = Message.obtain(alertParams.negativeMessage)
                } else if (v === alertParams.neutralButton && alertParams.neutralMessage != null) {
                    message = Message.obtain(alertParams.neutralMessage)
                }
                message?.sendToTarget()
                // Message 1 with the dialog is posted after every click, even when the view
                // matched no button.
                alertParams.handler.obtainMessage(
                    1,
                    alertParams.dialogInterface
                )
                    .sendToTarget()
            }
            5 -> {
                val callback = n as ClickTarget
                callback.perform()
            }
            6 -> {
                val presenter = (n as Toolbar).a0
                // Nothing happens when there is no presenter or no item is expanded.
                val expandedMenuItem = if (presenter == null)
                    null else presenter.expandedItem
                if (expandedMenuItem != null) {
                    expandedMenuItem.collapseActionView()
                }
            }
            else -> {
                val trackView = n as TrackSelectionView
                val disableView = trackView.disableView
                val defaultView = trackView.defaultView
                val overrides = trackView.overrides
                // Disable and default both clear the overrides and set the disabled flag to true
                // or false; any other view goes through its tag.
                if (v == disableView) {
                    trackView.isDisabled = true
                    overrides.clear()
                } else if (v == defaultView) {
                    trackView.isDisabled = false
                    overrides.clear()
                } else {
                    trackView.isDisabled = false
                    // The tag is never a TrackInfo here, so the cast always fails.
                    v!!.tag
                    throw ClassCastException()
                }
                // Disable is checked exactly when disabled; default is checked only when enabled
                // with no overrides left.
                disableView.isChecked = trackView.isDisabled
                defaultView.isChecked = !trackView.isDisabled && overrides.size() == 0
            }
        }
    }

    constructor(kind: Int, target: Any?) {
        this.m = kind
        this.n = target
    }
}
