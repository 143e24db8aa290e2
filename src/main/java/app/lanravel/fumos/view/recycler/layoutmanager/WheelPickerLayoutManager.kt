/*
 * Lays items out in a line and turns them into a picker wheel: a LinearSnapHelper snaps the
 * nearest item to the centre, and each child is scaled and faded by its distance from the centre
 * on layout and scroll. After layout, the RecyclerView gets padding of half the free space on the
 * scrolling axis so the first and last items can reach the centre. Smooth scrolls centre the
 * target, and when scrolling stops selectedListener receives the holder of the snapped item.
 */
package app.lanravel.fumos.view.recycler.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow

/**
 * Wheel picker RecyclerView Layout Manager.
 *
 * @param context Context.
 * @param orientation RecyclerView scroll orientation.
 * @param reverseLayout A reverse layout manager, like a reverse LinearLayout.
 * @param scale Scaling gradient ratio.
 * @param scaleAlphaPow The power of the power of the alpha gradient ratio.
 */
class WheelPickerLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    private val scale: Float = 0.8f,
    private var scaleAlphaPow: Float = 9f,
) : LinearLayoutManagerFixed(context, orientation, reverseLayout) {

    private val snapHelper = LinearSnapHelper()
    /**
     * Set only in onAttachedToWindow; until then padding and selection callbacks find null and do
     * nothing.
     */
    private var recyclerView: RecyclerView? = null
    var selectedListener: ((RecyclerView.ViewHolder) -> Unit)? = null

    /** Adapter position of the row snapped to the centre, or NO_POSITION while nothing is laid out. */
    val currentPosition: Int
        get() = snapHelper.findSnapView(this)?.let { getPosition(it) } ?: RecyclerView.NO_POSITION

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = CenterSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        snapHelper.attachToRecyclerView(view)
        // Turning off clipping lets items draw inside the padding added in onLayoutCompleted, so
        // neighbours of the centred item stay visible.
        view.clipToPadding = false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Pre-layout passes are skipped; only the axis the manager scrolls on is scaled.
        if (itemCount < 0 || state.isPreLayout) return
        when {
            canScrollHorizontally() -> { applyHorizontalScale() }
            canScrollVertically() -> { applyVerticalScale() }
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (itemCount <= 0) return
        val containerWidth = (recyclerView?.measuredWidth) ?: return
        val containerHeight = (recyclerView?.measuredHeight) ?: return
        val child = findViewByPosition(findFirstVisibleItemPosition()) ?: return
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight

        when {
            canScrollHorizontally() -> {
                // Example: a 1080 px wide list with 360 px items gets 360 px padding on each side;
                // padding is reset only when it differs, so a later pass leaves it alone.
                val offset = (containerWidth - childWidth) / 2
                if (recyclerView?.paddingLeft != offset) {
                    val first = findFirstVisibleItemPosition()
                    recyclerView?.setPadding(offset, 0, offset, 0)
                    // A layout asked for during this one is dropped: the item laid out first (the one
                    // scrolled to) is put at the padded start, the centre, once this one is done.
                    recyclerView?.post { scrollToPositionWithOffset(first, 0) }
                }
            }

            canScrollVertically() -> {
                val offset = (containerHeight - childHeight) / 2
                if (recyclerView?.paddingTop != offset) {
                    val first = findFirstVisibleItemPosition()
                    recyclerView?.setPadding(0, offset, 0, offset)
                    recyclerView?.post { scrollToPositionWithOffset(first, 0) }
                }
            }
        }
    }

    /**
     * Scale drops linearly from 1 at the centre to scale at half the width away and stays there
     * beyond; alpha is scale raised to scaleAlphaPow, set only when that power is positive.
     */
    fun applyHorizontalScale() {
        val center = width.toFloat() / 2f
        (0 until childCount).forEach {
            val view = getChildAt(it) ?: return@forEach
            val viewCenter =
                (view.left.toFloat() - getLeftDecorationWidth(view) + view.right.toFloat() + getRightDecorationWidth(view)) / 2f
            // A zero width, before measuring, keeps full size instead of dividing by zero.
            val scaleValue = if (center <= 0) {
                1f
            } else {
                // Example with width 1000, scale 0.8 and power 9: a child centred at 250 is 250
                // from the centre, giving 1 - 250 * 0.2 / 500 = 0.9 and alpha 0.9^9, about 0.39.
                val scaleRate = min(center, abs(center - viewCenter)) * (1 - scale) * (-1) / center
                1 + scaleRate
            }
            view.scaleX = scaleValue
            view.scaleY = scaleValue
            if(scaleAlphaPow>0f){
                view.alpha = scaleValue.pow(scaleAlphaPow)
            }

        }
    }

    /**
     * Same as applyHorizontalScale along the vertical axis, with decoration heights counted into
     * each child's centre.
     */
    fun applyVerticalScale() {
        val center = height.toFloat() / 2f
        (0 until childCount).forEach {
            val view = getChildAt(it) ?: return@forEach
            // 计入 child 顶/底 的装饰尺寸
            val viewCenter =
                (view.top.toFloat() - getTopDecorationHeight(view) + view.bottom.toFloat() + getBottomDecorationHeight(view)) / 2f
            val scaleValue = if (center <= 0) {
                1f
            } else {
                val scaleRate = min(center, abs(center - viewCenter)) * (1 - scale) * (-1) / center
                1 + scaleRate
            }
            view.scaleX = scaleValue
            view.scaleY = scaleValue
            if (scaleAlphaPow > 0f) {
                view.alpha = scaleValue.pow(scaleAlphaPow)
            }
        }
    }

    /**
     * Scales are applied from child positions before the parent moves them by this scroll.
     */
    override fun scrollHorizontallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        applyHorizontalScale()
        return super.scrollHorizontallyBy(dy, recycler, state)
    }

    /**
     * Fires on each change to idle; nothing is sent when no view snaps or the manager is not
     * attached.
     */
    override fun onScrollStateChanged(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            selectedListener?.let {
                val view = snapHelper.findSnapView(this) ?: return@let
                it.invoke(recyclerView?.getChildViewHolder(view) ?: return@let)
            }
        }
    }

    override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        applyVerticalScale()
        return super.scrollVerticallyBy(dx, recycler, state)
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Element center with RecyclerView center.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int,
        ): Int {
            // Example: box 0..1000 and a view at 100..300 give 500 - 200 = 300, moving the view's
            // centre from 200 to the box's centre at 500.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

}
