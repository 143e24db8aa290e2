/*
 * Reports reaching the top of a linear-layout list in two cases. The first is when scrolling
 * settles after an upward move with position 0 visible. The second is a zero-distance onScrolled
 * pass with position 0 visible.
 */
package scroll.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollTopListener(
    private val listener: TopCallback
) : RecyclerView.OnScrollListener() {

    interface TopCallback {
        fun onTopReached()
    }

    /**
     * Direction of the latest scroll: true only if the last onScrolled had a negative dy.
     */
    private var scrolledUp = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager ?: return
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledUp) {
            if (layoutManager !is LinearLayoutManager) {
                throw RuntimeException("layoutManager 只支持 LinearLayoutManager 类型")
            } else {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    listener.onTopReached()
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // RecyclerView sends zero deltas after a layout, so the top is checked here even without
        // any scroll.
        if (dx == 0 && dy == 0) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                throw RuntimeException("layoutManager 只支持 LinearLayoutManager 类型")
            } else {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    listener.onTopReached()
                }
            }
        }
        // This is set after the check, so the next idle state knows whether the final movement was
        // upward.
        scrolledUp = dy < 0
    }
}
