/*
 * Watches downward scrolls of a linear-layout list and, each time the last visible position
 * changes, reports the change and signals when that position is close to the end.
 */
package scroll.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreListener(
    private val listener: LoadMoreCallback
) : RecyclerView.OnScrollListener() {

    interface LoadMoreCallback {
        fun onPositionChanged(recyclerView: RecyclerView)
        fun onNearEnd()
    }

    private var lastPosition = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls count, so upward or horizontal-only scrolls never trigger either
        // callback.
        if (dy > 0) {
            val layoutManager = recyclerView.layoutManager ?: return

            // Any other layout manager throws rather than being skipped.
            if (layoutManager !is LinearLayoutManager) {
                throw RuntimeException("layoutManager 只支持 LinearLayoutManager 类型")
            } else {
                val totalCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItem == RecyclerView.NO_POSITION) {
                    return
                }
                // Callbacks fire once per new last visible position, not once per scroll event.
                // With 50 items and last visible 40, 40+1+10 = 51 > 50, so onNearEnd fires. At 39
                // the sum is 50, so it does not.
                if (lastPosition != lastVisibleItem) {
                    listener.onPositionChanged(recyclerView)

                    // notify when fewer than 10 items remain after the last visible one
                    if (lastVisibleItem + 1 + 10 > totalCount) {
                        listener.onNearEnd()
                    }
                    lastPosition = lastVisibleItem
                }
            }
        }
    }
}
