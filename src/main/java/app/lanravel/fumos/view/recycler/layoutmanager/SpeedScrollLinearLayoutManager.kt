/*
 * Linear layout manager whose smoothScrollToPosition uses a scroller with an adjustable time per
 * pixel, set through setSpeedSlow.
 */
package app.lanravel.fumos.view.recycler.layoutmanager

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedScrollLinearLayoutManager(
    val context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManagerFixed(context, orientation, reverseLayout) {
    private var speedFactor = 1.0f
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns milliseconds per pixel; with the default factor 1 on a density-3 screen that
            // is about 0.33 ms, so 900 px take about 300 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                //速度阻尼
                return speedFactor / displayMetrics.density
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@SpeedScrollLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Time per pixel becomes 0.3 + speed / density ms; on density 3 with speed 0.3 that is 1.2 / 3
     * = 0.4 ms, so larger speeds scroll slower.
     */
    fun setSpeedSlow(speed: Float) {
        speedFactor = context.resources.displayMetrics.density * 0.3f + speed
    }
}
