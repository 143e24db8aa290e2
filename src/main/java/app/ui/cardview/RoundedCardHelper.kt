/*
 * Gives a host view rounded corners, an optional inset border and a gradient background. The
 * constructor installs an outline provider that reads radius on every outline pass, so setRadius
 * only needs to invalidate. The host is expected to call initAttributes while inflating,
 * updateBounds when its size changes and drawBorder while drawing; the border uses the bounds and
 * paint those calls prepare. Background and aspect ratio are held here for the host to apply.
 */
package app.ui.cardview

import app.lanravel.fumos.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import li.etc.skycommons.view.GradientDrawableFactory

internal class RoundedCardHelper(private val view: View) {

    private var radius = 0f
    var aspectRatio = 0f
    var strokeColor = Color.TRANSPARENT
    var strokeWidth = 0f
    var background: Drawable? = null

    private val bounds = RectF()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Clipping to an outline rounds both content and children without masking bitmaps.
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    radius
                )
            }
        }
    }

    fun setRadius(radius: Float) {
        if (this.radius == radius) {
            return
        }
        this.radius = radius
        view.invalidateOutline()
        // The border is drawn by the host, so it needs a redraw only when a stroke exists.
        if (strokeWidth > 0) {
            view.invalidate()
        }
    }

    fun updateBackground(isApiLessThan21: Boolean) {
        // With a null background on newer APIs the view keeps whatever background it already had.
        if (background != null || isApiLessThan21) {
            view.background = background
        }
    }

    fun applyStroke(color: Int) {
        if (strokeWidth > 0) {
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = strokeWidth
            strokePaint.color = color
        }
    }

    /**
     * Bounds are inset by half the stroke, so the corner radius shrinks by the same half to keep
     * the outer edge on the outline: radius 8, stroke 2 gives a rect inset by 1 with corner 7,
     * outer edge at 8.
     */
    fun drawBorder(canvas: Canvas) {
        if (strokeWidth > 0) {
            canvas.drawRoundRect(
                bounds,
                radius - strokeWidth / 2f,
                radius - strokeWidth / 2f,
                strokePaint
            )
        }
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs ?: return
        // Values are read by index into the CardViewLayout styleable array, and the array is
        // recycled before any further work.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CardViewLayout)
        // attribute values are assigned directly, without invalidating the view
        radius = a.getDimension(2, 0f)
        strokeWidth = a.getDimension(4, 0f)
        strokeColor = a.getColor(3, Color.TRANSPARENT)
        aspectRatio = a.getFloat(5, 0f)

        val gradientFrom = a.getColor(0, Color.TRANSPARENT)
        val gradientTo = a.getColor(1, Color.TRANSPARENT)
        a.recycle()

        setGradientBackground(gradientFrom, gradientTo)

        // ViewGroups skip onDraw by default, so drawing is turned on for them and for any view
        // that needs a border.
        if (view is ViewGroup || strokeWidth > 0) {
            view.setWillNotDraw(false)
        }
        applyStroke(strokeColor)
    }

    /**
     * Only computed when a stroke exists; for a 100x50 view with stroke 4 the rect becomes 2,2 to
     * 98,48.
     */
    fun updateBounds(w: Int, h: Int) {
        if (strokeWidth > 0) {
            bounds.apply {
                set(0f, 0f, w.toFloat(), h.toFloat())
                inset(strokeWidth / 2f, strokeWidth / 2f)
            }
        }
    }

    /**
     * This only replaces the stored drawable; the view sees it after updateBackground is called.
     */
    fun setGradientBackground(gradientFrom: Int?, gradientTo: Int?) {
        background = GradientDrawableFactory.create(gradientFrom, gradientTo)
    }

}
