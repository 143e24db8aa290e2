/*
 * Decides, gesture by gesture, whether this list or its parent gets a drag. ACTION_DOWN stores the
 * start point and blocks parent interception. Each ACTION_MOVE checks the total travel since then
 * against maxSwipeAngle and the current scroll position, then keeps or releases that block. Once a
 * move is claimed, isDragging keeps the parent blocked until ACTION_UP or ACTION_CANCEL clears it.
 * Every event still goes on to RecyclerView's own dispatch.
 */
package app.lanravel.fumos.view.recycler.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import kotlin.math.abs
import kotlin.math.atan2

/**
 * 让 RecyclerView 滚动时消耗了 touch 事件之后，不让父 View 再拦截 touch 事件。
 * 以达到只有当 RecyclerView 滚动到边界时才把 touch 交给父 View 处理的效果。
 *
 * 这个 View 的 touch 事件将尽可能优先自己处理。包括横向滑动、纵向滑动都先看自己，
 * 自己能处理的就不给父 View 处理；自己不能处理了才交给父 View。
 *
 * 如果在 xml 中设置了 allowScrollAtEdge，即使已滚动到边界也会优先让自己处理滑动 touch 事件。
 */
class PriorityRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.priorityRecyclerViewStyle
) : RecyclerView(context, attrs, defStyle) {
    /**
     * 只在手指 ACTION_DOWN 那一瞬间记录一次手指位置，后面只用当前的手指位置与这个值的比较得出移动轨迹
     */
    private var downX = 0
    private var downY = 0

    /**
     * 是否正在 drag 拖动
     */
    private var isDragging = false

    /**
     * 对于边界滑动，滚动的方向与滑动的方向的最大夹角。角排除了就不视为边界滑动
     */
    private var maxSwipeAngle = 45f

    /**
     * 对于不能滚动的方向，是否强制要处理此方向的滑动。
     * 默认 false，即不能滚动时交给父 View 处理。
     */
    private var allowScrollAtEdge = false

    /**
     * Attributes come from XML or from the theme's priorityRecyclerViewStyle; the angle is read
     * from the maxBounceAngle attribute.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PriorityRecyclerView,
            defStyle,
            0
        ).apply {
            maxSwipeAngle = getFloat(R.styleable.PriorityRecyclerView_maxBounceAngle, maxSwipeAngle)
            allowScrollAtEdge =
                getBoolean(
                    R.styleable.PriorityRecyclerView_allowScrollAtEdge,
                    allowScrollAtEdge
                )
        }.recycle()

        // 非法的 bounceAngle 就直接赋默认值 45 度。
        if (maxSwipeAngle < 0 || maxSwipeAngle > 90) {
            maxSwipeAngle = 45f
        }
    }

    /**
     * The parent flag is set before RecyclerView handles each event. Without a layout manager
     * there is no scroll axis to test, so events pass straight through.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        layoutManager ?: return super.dispatchTouchEvent(ev)
        val action = ev.actionMasked
        val actionIndex = ev.actionIndex

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Adding 0.5 before toInt rounds non-negative coordinates to the nearest pixel,
                // e.g. 12.6 becomes 13. Move points use the same rounding, so dx and dy compare
                // like with like.
                downX = (ev.x + 0.5f).toInt()
                downY = (ev.y + 0.5f).toInt()
                // ACTION_DOWN 时就不让父 View 拦截
                parent.requestDisallowInterceptTouchEvent(true)
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = (ev.getX(actionIndex) + 0.5f).toInt()
                val endY = (ev.getY(actionIndex) + 0.5f).toInt()
                val dx = endX - downX
                val dy = endY - downY
                // dx、dy 同时为 0 时无法判断滑动方向
                // 100、100 这种 dx、dy 值刚好在 atan2() 中得到 45.0 度
                if (dx == 0 && dy == 0) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    return super.dispatchTouchEvent(ev)
                }

                // 对左右滑动是否由自己处理
                val hScrollByMyself = (layoutManager!!.canScrollHorizontally() && abs(dx) > 0 && Math.toDegrees(atan2(abs(dy).toDouble(), abs(dx).toDouble())) <= maxSwipeAngle)
                    .let { checkHorizontalScrollByMyself ->
                        when {
                            // Angles are measured from the axis being tested: dx = 100, dy = 50
                            // gives atan2(50, 100) ≈ 26.6° here, which is within the default 45°.
                            // The vertical test sees 63.4° for the same move and fails.
                            checkHorizontalScrollByMyself == false -> false
                            // 这个方向的边界主要表示对最左、最右滑动时的边界，有以下几种情况
                            // 1. RV 内容不够，offset = 0 即滑到最左/右侧时的位置
                            // 2. RV 内容够，offset > 0 但 offset + extent（屏幕内可见的尺寸）>= range 即内容滑动到尽头。
                            //  如果内容不够滑动，那最左、最右边界时还都能满足 offset + extent >= range，所以也被涵盖在此情况中了。
                            dx > 0 -> {
                                // Positive dx scrolls content back toward its start, which is only
                                // possible while the offset is above 0.
                                val offset = computeHorizontalScrollOffset()
                                // 最左边界滑动那就是要自己滚，不用交给父 View
                                allowScrollAtEdge || offset > 0
                            }
                            // 最右边界滑动那就是要自己滚，不用交给父 View
                            dx < 0 -> {
                                val offset = computeHorizontalScrollOffset()
                                // Example: range 1000, extent 400 and offset 600 sum to 1000,
                                // which is not below 1000. The list is at its end, so the move is
                                // left to the parent unless allowScrollAtEdge is set.
                                allowScrollAtEdge || offset + computeHorizontalScrollExtent() < computeHorizontalScrollRange()
                            }
                            else -> false // 不可能存在 dx == 0 的情况
                        }
                    }

                // 对上下滑动是否由自己处理
                val vScrollByMyself = (layoutManager!!.canScrollVertically() && abs(dy) > 0 && Math.toDegrees(atan2(abs(dx).toDouble(), abs(dy).toDouble())) <= maxSwipeAngle)
                    .let { checkVerticalScrollByMyself ->
                        when {
                            // With dx equal to dy both angles are exactly 45°, so at the default
                            // limit both axes may claim the same move.
                            checkVerticalScrollByMyself == false -> false
                            // 上下边界按照左右边界一样的方式。解释见上面水平方向那里。
                            dy > 0 -> {
                                val offset = computeVerticalScrollOffset()
                                allowScrollAtEdge || offset > 0
                            }
                            dy < 0 -> {
                                val offset = computeVerticalScrollOffset()
                                allowScrollAtEdge || offset + computeVerticalScrollExtent() < computeVerticalScrollRange()
                            }
                            else -> false // 不可能存在 dy = 0 的情况
                        }
                    }

                when {
                    // One claiming axis is enough. After the first claim sets isDragging, moves
                    // that fail both tests no longer return interception to the parent, so a drag
                    // that reaches the edge mid-gesture stays with this view.
                    vScrollByMyself || hScrollByMyself -> {
                        if (!isDragging) {
                            isDragging = true
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    else -> {
                        if (!isDragging) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            // Both end actions reset the state so the next gesture decides afresh; other actions,
            // such as extra pointers, change nothing here.
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // ACTION_MOVE ends here, so the list scrolls itself whatever was decided for the parent.
        return super.dispatchTouchEvent(ev)
    }
}
