/*
 * Draws a span's text over a filled rounded rectangle with an optional outline, sized from the
 * text width plus padding and stroke. measureWidth stores the width that draw later uses, so
 * measuring has to come first. draw places the box vertically, paints fill then outline, and
 * passes the box bounds to the base text drawing. SpanConfig holds the box settings and is created
 * only through its Builder.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.LazyThreadSafetyMode
import ui.animation.TextSpanStyle

class RoundBackgroundSpan(
    textConfig: TextSpanStyle.TextSpanStyleData,
    private val backgroundConfig: SpanConfig
) : TextSpanStyle(textConfig) {

    /**
     * Both paints are created on first use, without locking, from the config's colors and stroke
     * width.
     */
    private val backgroundPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = backgroundConfig.backgroundColor
        }
    }

    private val strokePaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = backgroundConfig.strokeWidth.toFloat()
            color = backgroundConfig.strokeColor
        }
    }

    private val backgroundRect = RectF()

    private val strokeRect = RectF()

    /**
     * For example, text 40 px wide, padding 6 and stroke 2 give 40 + 12 + 4 = 56. A minWidth of 60
     * then raises the result to 60.
     */
    override fun measureWidth(paint: Paint, charSequence: CharSequence, start: Int, end: Int): Int {
        textWidth = textPaint.measureText(charSequence.toString(), start, end).toInt()
        width = textWidth + (backgroundConfig.padding * 2)
        if (backgroundConfig.strokeWidth > 0) {
            width += (backgroundConfig.strokeWidth * 2)
        }
        width = width.coerceAtLeast(backgroundConfig.minWidth)
        return width
    }

    override fun draw(
        canvas: Canvas, charSequence: CharSequence, start: Int, end: Int,
        startX: Float, top: Int, originY: Int, bottom: Int, paint: Paint
    ) {

        val rectTop: Float
        val rectBottom: Float
        // A fixed height centers the box in the line: top 0, bottom 40 and height 24 give 8 to 32.
        // Otherwise the box follows the font's ascent and descent, shrunk by the margin on each
        // side.
        if (backgroundConfig.height > 0) {
            rectTop = top + (bottom - top - backgroundConfig.height) / 2f
            rectBottom = rectTop + backgroundConfig.height
        } else {
            rectTop = originY + paint.ascent() + backgroundConfig.margin
            rectBottom = originY + paint.descent() - backgroundConfig.margin
        }
        // The horizontal edges are pulled in by half the stroke width from the measured span.
        backgroundRect.set(
            startX + backgroundConfig.strokeWidth / 2f,
            rectTop,
            startX + width - backgroundConfig.strokeWidth / 2f,
            rectBottom
        )
        canvas.drawRoundRect(backgroundRect, backgroundConfig.radius.toFloat(), backgroundConfig.radius.toFloat(), backgroundPaint)
        if (backgroundConfig.strokeWidth > 0) {
            strokeRect.set(backgroundRect)
            // The outline sits a further half stroke inside the fill. Its corner radius shrinks by
            // the same amount so the curves stay concentric.
            strokeRect.inset(backgroundConfig.strokeWidth / 2f, backgroundConfig.strokeWidth / 2f)
            canvas.drawRoundRect(
                strokeRect, backgroundConfig.radius - backgroundConfig.strokeWidth / 2f,
                backgroundConfig.radius - backgroundConfig.strokeWidth / 2f,
                strokePaint
            )
        }
        // The base class gets the box's top and bottom instead of the line's, truncated to ints.
        super.draw(canvas, charSequence, start, end, startX, rectTop.toInt(), originY, rectBottom.toInt(), paint)
    }

    /**
     * Only Builder can create a config. Every value starts at 0, which means a transparent fill,
     * square corners, no padding or stroke, height taken from the font and no minimum width.
     */
    class SpanConfig private constructor() {
        internal var backgroundColor = 0

        internal var strokeColor = 0
        internal var radius = 0
        internal var padding = 0
        internal var strokeWidth = 0
        internal var margin = 0
        internal var height = 0
        internal var minWidth = 0

        class Builder {
            val config = SpanConfig()

            fun backgroundColor(color: Int) = apply { config.backgroundColor = color }

            fun radius(radius: Int) = apply { config.radius = radius }

            fun padding(padding: Int) = apply { config.padding = padding }

            fun margin(margin: Int) = apply { config.margin = margin }

            fun height(height: Int) = apply { config.height = height }

            fun minWidth(minWidth: Int) = apply { config.minWidth = minWidth }

            /**
             * Returns the builder's own instance rather than a copy, so setter calls made after
             * build still change the built config.
             */
            fun build() = config
        }
    }

}
