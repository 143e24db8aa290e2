/*
 * Wraps the grid layout pass so that an Exception thrown inside it is printed and the pass stops
 * there, leaving whatever children were already placed; Errors still propagate.
 */
package app.lanravel.fumos.view.recycler.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格布局管理器，布局子项时捕获并打印异常 (as LinearLayoutManagerFixed does for lists)
 */
open class GridLayoutManagerFixed(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
