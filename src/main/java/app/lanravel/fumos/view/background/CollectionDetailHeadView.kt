/*
 * Paints a filled header shape whose bottom edge slants up from the rounded bottom-left corner to
 * a higher, rounded right corner. The constructor reads the slant height and the two radii from
 * attributes and sets a default color. onSizeChanged turns the radii into offsets along the slope,
 * and onDraw rebuilds the path from those offsets on every draw, so a size change has to happen
 * before the first correct draw. setDominantColor recolors the fill and requests a redraw.
 */
package app.lanravel.fumos.view.background

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import utils.AppHelpers
import app.lanravel.fumos.R
import graphics.ColorHelper
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import li.etc.skycommons.os.isNightMode

class CollectionDetailHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Angle of the bottom edge. It and the four curve offsets below are set only in onSizeChanged
     * and are read by onDraw.
     */
    private var slopeAngle = 0f
    private var leftCurveX = 0f
    private var leftCurveY = 0f
    private var rightCurveX = 0f
    private var rightCurveY = 0f

    private var slantHeight = AppHelpers.dpToPx(72.0f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var leftRadius = AppHelpers.dpToPx(55.0f)
    private var rightRadius = AppHelpers.dpToPx(25.0f)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CollectionDetailHeadView, defStyleAttr, 0).apply {
            // Attribute dimensions override the dp defaults: index 2 is the slant height, and 0
            // and 1 are the left and right radii.
            slantHeight = getDimension(2, slantHeight)
            leftRadius = getDimension(0, leftRadius)
            rightRadius = getDimension(1, rightRadius)
        }.recycle()

        setDominantColor(if (resources.isNightMode) Color.WHITE else Color.BLACK)
    }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = canvas.width.toFloat()
        val viewHeight = canvas.height.toFloat()
        path.rewind()
        path.moveTo(0f, 0f)
        path.lineTo(0f, viewHeight - leftRadius)

        // Rounded bottom-left corner, then the slanted bottom edge up to the rounded right corner
        path.quadTo(0f, viewHeight, leftCurveX, viewHeight - leftCurveY)
        // Stops rightRadius short of the right corner along the slope, so the next curve starts on
        // the slanted edge.
        path.lineTo(viewWidth - rightCurveX, viewHeight - slantHeight + rightCurveY)

        path.quadTo(viewWidth, viewHeight - slantHeight, viewWidth, viewHeight - slantHeight - rightRadius)
        path.lineTo(viewWidth, 0f)

        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Project the corner radii onto the slope of the bottom edge
        slopeAngle = atan(slantHeight / width.coerceAtLeast(1))
        leftCurveX = leftRadius * cos(slopeAngle)
        leftCurveY = leftRadius * sin(slopeAngle)

        rightCurveX = rightRadius * cos(slopeAngle)
        rightCurveY = rightRadius * sin(slopeAngle)
    }


    fun setDominantColor(domainColor: Int) {
        // The given color is blended with a fixed base that depends on night mode. The init call
        // passes white at night and black by day.
        paint.color = ColorHelper.blendColors(if (resources.isNightMode) 0xCC39383C.toInt() else 0xE6EDEBF3.toInt(), domainColor)
        invalidate()
    }
}
