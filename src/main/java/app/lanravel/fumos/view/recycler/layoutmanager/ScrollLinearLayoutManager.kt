/*
 * Linear layout manager whose scrolling can be switched off: while canScroll is false, both scroll
 * checks report false whatever the orientation.
 */
package app.lanravel.fumos.view.recycler.layoutmanager

import android.content.Context

class ScrollLinearLayoutManager(val context: Context) : LinearLayoutManagerFixed(context) {
    var canScroll = true

    override fun canScrollHorizontally(): Boolean {
        if (!canScroll) {
            return false
        }
        return super.canScrollHorizontally()

    }

    override fun canScrollVertically(): Boolean {
        if (!canScroll) {
            return false
        }
        return super.canScrollVertically()
    }
}
