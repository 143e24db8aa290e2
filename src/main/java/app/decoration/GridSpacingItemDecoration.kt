/*
 * Splits a fixed spacing between the items of a GridLayoutManager grid so that neighbouring gaps
 * add up evenly. getItemOffsets looks up the item's span group, span size and span index, then
 * picks a formula by orientation. The three mutable fields are read on each call.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor is private, so an instance can only be created from inside this class, as
 * InstanceHolder does; each InstanceHolder creates its own decoration.
 */
class GridSpacingItemDecoration private constructor(): RecyclerView.ItemDecoration() {
    var spacing = 10
    var bottomSpacing = 10
    var includeEdge = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any other layout manager fails this cast.
        val layoutManager = parent.layoutManager as GridLayoutManager
        // Offsets stay unset when there is no adapter or the view has no adapter position.
        val itemCount = parent.adapter?.itemCount ?: return

        val position = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: return
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup

        val isFirstColumn = lookup.getSpanGroupIndex(position, spanCount) == 0
        // True when the item shares a span group with the adapter's last item.
        val isLastColumn = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount)

        val spanSize = lookup.getSpanSize(position)         // 占几列
        val spanIndex = lookup.getSpanIndex(position, spanCount)     // 所属 span 索引

        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            outRect.top = 0
            // The last span group gets no bottom gap.
            outRect.bottom = if (isLastColumn) 0 else bottomSpacing

            if (spanSize == spanCount) {
                // 独占一行，避免计算错误
                outRect.left = if (includeEdge) spacing else 0
                outRect.right = if (includeEdge) spacing else 0
            } else {
                val column = spanIndex / spanSize // 按 span 大小换算出的所在列
                if (includeEdge) {
                    // With spacing 10 and 3 columns, left/right come out as 10/3, 7/6 and 4/10, so
                    // each inner gap is 3+7 or 6+4, which is 10.
                    outRect.left = spacing - column * spacing / spanCount
                    outRect.right = (column + 1) * spacing / spanCount
                } else {
                    // With the same 10 and 3 columns, left/right come out as 0/7, 3/4 and 6/0,
                    // leaving the outer edges empty.
                    outRect.left = column * spacing / spanCount
                    outRect.right = spacing - (column + 1) * spacing / spanCount
                }
            }
        } else {
            if (includeEdge) {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            } else {
                outRect.left = if (isFirstColumn) 0 else spacing / 2
                outRect.right = if (isLastColumn) 0 else spacing / 2
            }
            // On this path top is never set.
            outRect.bottom = bottomSpacing
        }
    }

    class InstanceHolder {
        val INSTANCE = GridSpacingItemDecoration()
    }

}
