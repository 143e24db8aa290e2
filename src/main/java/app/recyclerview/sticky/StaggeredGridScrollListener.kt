/*
 * Calls invalidateItemDecorations each time a RecyclerView comes to rest, so item decorations are
 * recomputed for the settled staggered-grid layout. Reaching idle with a non-null layout manager
 * of any other type throws a RuntimeException; a null layout manager is ignored.
 */
package app.recyclerview.sticky

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 滚动停止时，刷新瀑布流列表的 ItemDecoration
 */
class StaggeredGridScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
            if (layoutManager is StaggeredGridLayoutManager) {
                recyclerView.invalidateItemDecorations()
            } else {
                // 目前仅支持瀑布流
                throw RuntimeException("layoutManager 只支持 StaggeredGridLayoutManager 类型")
            }
        }
    }
}
