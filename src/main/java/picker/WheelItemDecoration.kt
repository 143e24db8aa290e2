/*
 * Item decoration drawn over the rows with one anti-aliased paint, whose stroke width is reset to
 * 1 dp on every draw.
 */
package picker

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Marks the wheel's selection: two lines of [color] above and below the row at the centre.
 */
class WheelItemDecoration(color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The first child's height stands for every row, so all rows must share one height; an
        // empty list or an unmeasured row draws nothing.
        val child = parent.getChildAt(0) ?: return
        val rowHeight = child.height
        if (rowHeight == 0) return
        val lineWidth = parent.resources.displayMetrics.density
        paint.strokeWidth = lineWidth
        val centre = parent.height / 2f
        val top = centre - rowHeight / 2f
        // For example, a parent 220 px high with 44 px rows gives lines at 88 and 132, drawn
        // between the side paddings.
        val bottom = centre + rowHeight / 2f
        c.drawLine(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top, paint)
        c.drawLine(parent.paddingLeft.toFloat(), bottom, (parent.width - parent.paddingRight).toFloat(), bottom, paint)
    }
}
