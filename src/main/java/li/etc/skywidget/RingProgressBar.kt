/*
 * Redraws on every change to max or progress. onDraw works out the ring from the current size and
 * padding each time.
 */
package li.etc.skywidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import li.etc.skycommons.view.ThemeColors

/**
 * A ring progress bar of the maker's skywidget library: a faint full ring with an arc from the top,
 * clockwise, for [progress] out of [max], in the theme's accent colour.
 */
class RingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = 0x1F000000
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
        // The accent colour is read once, at construction; later theme changes are not picked up.
        color = ThemeColors.colorAccent(context)
    }
    /**
     * This rect is reused on each draw, so onDraw allocates nothing.
     */
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke falls outside the path, so insetting by half keeps the whole ring within
        // the padding.
        val inset = ringWidth / 2f
        // In a non-square view these bounds are not square, so the ring is drawn as an ellipse.
        bounds.set(
            paddingLeft + inset,
            paddingTop + inset,
            width - paddingRight - inset,
            height - paddingBottom - inset,
        )
        canvas.drawOval(bounds, trackPaint)
        if (max > 0 && progress > 0) {
            // -90° is 12 o'clock, so progress 25 of 100 sweeps 90° clockwise, to 3 o'clock. A max
            // of 0 or less draws no arc.
            canvas.drawArc(bounds, -90f, 360f * progress / max, false, progressPaint)
        }
    }
}
