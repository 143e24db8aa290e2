/*
 * A FrameLayout that clips its drawing to a rounded rectangle and can derive its height from its
 * width by an aspect ratio. The constructor reads XML attributes into the shared cornerHelper:
 * radius, per-corner flags, aspect ratio and two colors, and it sets the background. onMeasure
 * sizes the view and writes cornerHelper.bounds, and draw then clips to bounds using cornerRadii.
 * Clipping therefore depends on a measure pass having set bounds first.
 */
package li.etc.skywidget.cornerlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.style.StyleableAttrs
import app.view.AspectRatioHelper
import li.etc.skycommons.view.BitmapDecodeFlow

open class CornerFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val cornerHelper = AspectRatioHelper(this)

    init {
        if (attrs != null) {
            val attributeArray = context.obtainStyledAttributes(attrs, StyleableAttrs.CornerViewLayout)

            // The radius is read as a dimension and defaults to 0, and with 0 draw skips clipping
            // entirely.
            cornerHelper.measuredWidth = attributeArray.getDimension(4, 0f)
            // All four corner flags default to true, so every corner is rounded unless it is
            // switched off.
            val topLeft = attributeArray.getBoolean(5, true)
            val topRight = attributeArray.getBoolean(6, true)
            val bottomLeft = attributeArray.getBoolean(2, true)
            val bottomRight = attributeArray.getBoolean(3, true)

            // The default of 0 leaves onMeasure's sizing untouched.
            cornerHelper.aspectRatio = attributeArray.getFloat(7, 0f)

            val color = attributeArray.getColor(0, Color.TRANSPARENT)
            val strokeColor = attributeArray.getColor(1, Color.TRANSPARENT)
            // Recycled only after the last read, because the array can't be used afterwards.
            attributeArray.recycle()

            // Both colors default to transparent when absent.
            cornerHelper.foregroundDrawable =
                BitmapDecodeFlow.createBackground(
                    backgroundColor = color,
                    backgroundStrokeColor = strokeColor,
                )

            val cornerMeasuredWidth = cornerHelper.measuredWidth
            cornerHelper.measuredWidth = cornerMeasuredWidth

            // Radii pairs in path order: top-left, top-right, bottom-right, bottom-left
            if (topLeft) {
                // Each corner takes two entries, an x and a y radius, and equal values give a
                // circular arc.
                cornerHelper.cornerRadii[0] = cornerMeasuredWidth
                cornerHelper.cornerRadii[1] = cornerMeasuredWidth
            } else {
                cornerHelper.cornerRadii[0] = 0f
                cornerHelper.cornerRadii[1] = 0f
            }

            if (topRight) {
                cornerHelper.cornerRadii[2] = cornerMeasuredWidth
                cornerHelper.cornerRadii[3] = cornerMeasuredWidth
            } else {
                cornerHelper.cornerRadii[2] = 0f
                cornerHelper.cornerRadii[3] = 0f
            }

            if (bottomRight) {
                cornerHelper.cornerRadii[4] = cornerMeasuredWidth
                cornerHelper.cornerRadii[5] = cornerMeasuredWidth
            } else {
                cornerHelper.cornerRadii[4] = 0f
                cornerHelper.cornerRadii[5] = 0f
            }

            if (bottomLeft) {
                cornerHelper.cornerRadii[6] = cornerMeasuredWidth
                cornerHelper.cornerRadii[7] = cornerMeasuredWidth
            } else {
                cornerHelper.cornerRadii[6] = 0f
                cornerHelper.cornerRadii[7] = 0f
            }

            // Requests a redraw so the new radii and background take effect.
            cornerHelper.targetView.invalidate()
        }

        // The background is only replaced when the helper holds a drawable.
        cornerHelper.foregroundDrawable?.let { cornerHelper.targetView.background = it }
    }

    override fun draw(canvas: Canvas) =
        with(cornerHelper) {
            // Inside with(cornerHelper), measuredWidth is the helper's radius, not the view's
            // width, so a radius of 0 or less draws unclipped.
            if (measuredWidth <= 0) {
                super.draw(canvas)
            } else {
                // Resetting stops the rounded rect from the previous frame from accumulating in
                // the reused path.
                clipPath.reset()
                // Uses the bounds written by onMeasure together with the eight corner radii.
                clipPath.addRoundRect(bounds, cornerHelper.cornerRadii, Path.Direction.CW)
                canvas.clipPath(clipPath)
                super.draw(canvas)
            }
        }

    public override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: a measured width of 300 with a ratio of 1.5 gives a height of (300 /
        // 1.5).toInt() = 200. Fractions are truncated.
        if (cornerHelper.aspectRatio > 0f) {
            val measuredWidth = measuredWidth
            val measuredHeight = (measuredWidth / cornerHelper.aspectRatio).toInt()

            // The second pass uses EXACTLY specs, so the children are measured against the
            // corrected size.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
            )
        }

        // This runs on every measure pass, so the clip rectangle follows the final measured size.
        cornerHelper.bounds.set(0f, 0f, cornerHelper.targetView.measuredWidth.toFloat(), cornerHelper.targetView.measuredHeight.toFloat())
    }
}
