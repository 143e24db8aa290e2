/*
 * Defines a span that draws its text with its own paint, so its colour and size ignore the
 * surrounding text. getSize measures through measureWidth, and draw centres the text in the
 * measured width.
 */
package ui.animation

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text in its own colour and size, centred in the width measureWidth gives and
 * between the line's top and bottom. Subclasses (RoundBackgroundSpan) widen it and draw behind it.
 */
open class TextSpanStyle(private val textConfig: TextSpanStyleData) : ReplacementSpan() {

    /**
     * The paint is built once from the config, and the paint passed to draw is not used for the
     * text.
     */
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textConfig.color
        textSize = textConfig.size.toFloat()
    }

    /** Width of the text alone, as last measured. */
    var textWidth = 0

    /** Width the span takes in the line, as last measured. */
    var width = 0

    open fun measureWidth(paint: Paint, charSequence: CharSequence, start: Int, end: Int): Int {
        // The text is measured with textPaint, so the width follows the span's own text size.
        textWidth = textPaint.measureText(charSequence.toString(), start, end).toInt()
        // Here width equals textWidth; a subclass that returns more width leaves room in which the
        // text is centred.
        width = textWidth
        return width
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The line keeps the height of the surrounding text.
        if (fm != null) paint.getFontMetricsInt(fm)
        return measureWidth(paint, text, start, end)
    }

    override fun draw(
        canvas: Canvas, charSequence: CharSequence, start: Int, end: Int,
        startX: Float, top: Int, originY: Int, bottom: Int, paint: Paint
    ) {
        val metrics = textPaint.fontMetrics
        // Example: top 0, bottom 40, ascent -30 and descent 10 give a baseline of 20 + 10 = 30, so
        // the glyphs span 0 to 40.
        val baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f
        // Example: a width of 100 and a textWidth of 60 start the text 20 px to the right of
        // startX.
        canvas.drawText(charSequence.toString(), start, end, startX + (width - textWidth) / 2f, baseline, textPaint)
    }

    /** Colour and size (px) of the span's text. */
    class TextSpanStyleData private constructor(val color: Int, val size: Int) {
        class Builder {
            /**
             * When unset, the colour stays 0, which is fully transparent, and the size stays 0.
             */
            private var color = 0
            private var size = 0

            fun color(color: Int) = apply { this.color = color }

            fun size(size: Int) = apply { this.size = size }

            fun build() = TextSpanStyleData(color, size)
        }
    }
}
