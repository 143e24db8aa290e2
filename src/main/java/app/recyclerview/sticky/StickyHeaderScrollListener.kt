/*
 * Keeps a separate sticky header view in step with a RecyclerView whose adapter is a
 * ConcatAdapter, where section rows come from sub-adapters of type T. Every scroll and state
 * change recomputes from scratch: it finds the first visible item, walks backward to the nearest
 * section sub-adapter, reports it through onStickyChangeListener, then hides, shows or shifts the
 * header up as the next section row pushes in. Until attachStickyView is called, or when the
 * adapter is not a ConcatAdapter, updates return early.
 */
package app.recyclerview.sticky

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * **********************************************************************************
 * 监听动画：
 *  - 1、RecyclerView滚动过程中，当第二个section的第一个item将第一个section滚动过
 *     去之时，此时一级section应该做上浮，消失动画；
 * **********************************************************************************
 */
class StickyHeaderScrollListener<T>(private val sectionAdapterClass: Class<T>) : RecyclerView.OnScrollListener() {

    /**
     * Called on every update that finds a section at or above the first visible item, not only
     * when the section changes.
     */
    var onStickyChangeListener: ((RecyclerView.Adapter<out RecyclerView.ViewHolder>) -> Unit)?= null

    private var stickyView: View? = null

    /**
     * The header starts hidden; the next update decides whether to show it.
     */
    fun attachStickyView(sectionLayout: View) {
        stickyView = sectionLayout
        stickyEnabled = true
        sectionLayout.visibility = View.INVISIBLE
    }

    private var stickyEnabled = true

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        updateStickyView(recyclerView)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateStickyView(recyclerView)
    }

    private fun updateStickyView(view: RecyclerView) {
        val layoutManager = view.layoutManager ?: return
        val stickyView = stickyView ?: return

        val adapter = view.adapter
        if (adapter !is ConcatAdapter) return

        val firstItemPosition: Int = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // Staggered grids report one first position per span and the smallest wins. For
                // example, spans [4, 3] give 3, and a span reporting NO_POSITION gives -1, which
                // hides the header below.
                val spans = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(spans)
                var firstPos = Int.MAX_VALUE
                for (index in spans.indices) {
                    val pos = spans[index]
                    if (pos < firstPos) {
                        firstPos = pos
                    }
                }
                firstPos
            }
            else -> RecyclerView.NO_POSITION
        }

        val refFirstVisibleItemVh =
            if (firstItemPosition != RecyclerView.NO_POSITION) {
                view.findViewHolderForAdapterPosition(firstItemPosition)
            } else {
                null
            }

        // A missing holder (for example, not laid out yet) or a holder no longer bound to an
        // adapter hides the header.
        if (refFirstVisibleItemVh == null || refFirstVisibleItemVh.bindingAdapter == null) {
            stickyView.visibility = View.INVISIBLE
            return
        }

        // This absolute position spans the whole ConcatAdapter, the same space in which
        // sub-adapter item counts are summed below.
        val refFirstVisibleItemVhAdapterPosition =
            refFirstVisibleItemVh.absoluteAdapterPosition

        val subAdapters = getSubAdapters(adapter)

        // 最近的：至少以一级section adapter划分，查找最靠近的一级section adapter；
        val (nearestSectionAdapterPosition, nearestSectionAdapter) =
            findNearestAdapterWith(
                subAdapters,
                refFirstVisibleItemVhAdapterPosition
            ) { adapter ->
                sectionAdapterClass.isInstance(adapter)
            }

        if(!stickyEnabled) { // 功能禁用
            if(refFirstVisibleItemVhAdapterPosition >= nearestSectionAdapterPosition &&
                nearestSectionAdapter != null) {
                onStickyChangeListener?.invoke(nearestSectionAdapter)
            }
            stickyView.visibility = View.VISIBLE
            return
        }

        // 计算顶部的一级section|二级section
        if (refFirstVisibleItemVhAdapterPosition >=
            nearestSectionAdapterPosition &&
            nearestSectionAdapter != null ) {

            onStickyChangeListener?.invoke(nearestSectionAdapter)

            val refFirstVisibleItemVhTop = refFirstVisibleItemVh.itemView.top
            val refRecyclerViewTop = view.top

            //repeat：RecyclerView与第一个Item之间，不存在缝隙
            if (refFirstVisibleItemVhAdapterPosition == nearestSectionAdapterPosition
                && refFirstVisibleItemVhTop >= refRecyclerViewTop
            ) {
                stickyView.translationY = 0F
                stickyView.visibility = View.INVISIBLE
            } else {

                stickyView.visibility = View.VISIBLE

                // Only the item right after the first visible one is checked. If it is a section
                // row, the header is pushed up by the overlap: next top 30 with header height 80
                // gives -50, while a next top of 100 gives 0.
                val nextNearestSectionVh =
                    view.findViewHolderForAdapterPosition(refFirstVisibleItemVhAdapterPosition + 1)
                val translationY = if (nextNearestSectionVh != null &&
                    sectionAdapterClass.isInstance(nextNearestSectionVh.bindingAdapter)) {
                    val nextSectionTopHeight =  nextNearestSectionVh.itemView.top
                    val stickyViewHeight = stickyView.height
                    if (nextSectionTopHeight > stickyViewHeight) {
                        0
                    } else {
                        val translationY = nextSectionTopHeight - stickyViewHeight
                        translationY
                    }
                } else {
                    0
                }
                stickyView.translationY = translationY.toFloat()
            }
        } else {
            // No section at or above the first visible item, so there is nothing to pin.
            stickyView.visibility = View.INVISIBLE
        }
    }

    private fun getSubAdapters(
        concatAdapter: ConcatAdapter
    ): List<RecyclerView.Adapter<*>> {
        return concatAdapter.adapters
    }

    /**
     * 查找条件满足的，离当前position最近的adapter
     * @return Pair(x, y)，x：最近section position, y：最近section adapter
     */
    private fun findNearestAdapterWith(
        subAdapters: List<RecyclerView.Adapter<*>>,
        targetPosition: Int,
        lazyConditionBlock: (adapter: RecyclerView.Adapter<*>?) -> Boolean,
    ): Pair<Int, RecyclerView.Adapter<*>?> {

        // Returned unchanged as -1 to null when no position from targetPosition down to 0 lies in
        // a matching adapter.
        var nearestAdapter: Pair<Int, RecyclerView.Adapter<*>?> = - 1 to null

        var currentPosition = targetPosition

        while (currentPosition > RecyclerView.NO_POSITION) {
            var sectionAdapterPosition = 0
            // Finds the sub-adapter holding currentPosition by summing item counts. With counts
            // [1, 5, 1], position 3 falls in the second adapter's range [1, 6). A position past
            // the total gives null, which is passed to the condition.
            val subAdapter = subAdapters.find { adapter ->
                (sectionAdapterPosition +  adapter.itemCount).run {
                    val contains = (currentPosition >= sectionAdapterPosition && currentPosition < this)
                    sectionAdapterPosition = this
                    contains
                }
            }

            // The first hit is the highest matching position at or below targetPosition, so a
            // target already inside a section is returned as is. Each step rescans from the first
            // sub-adapter.
            if (lazyConditionBlock(subAdapter)) {
                nearestAdapter = currentPosition to subAdapter
                break
            }

            currentPosition--
        }

        return nearestAdapter
    }
}
