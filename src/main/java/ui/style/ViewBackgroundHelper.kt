/*
 * Gives a view rounded clipping and a pressable background. The outline provider installed at
 * construction clips the view to a rounded rectangle whose radius is capped at half the height.
 * setCornerRadius updates that radius, the outline and the current stroke layer. buildBackground
 * creates a ripple over the base or color-filled drawable, with an optional stroke layer on top.
 * It keeps the stroke and mask drawables so later radius and layout changes reach them, and a new
 * ripple color takes effect only on the next build.
 */
package ui.style

import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.max

open class ViewBackgroundHelper(val view: View) {

    companion object

    /**
     * When set, this drawable is used in place of the color-filled default layer, so
     * backgroundColor is then not applied.
     */
    var baseDrawable: Drawable? = null

    var backgroundColor: ColorStateList = ColorStateList.valueOf(0)

    private var cornerRadius = 0f

    /**
     * Radius after the half-height cap, written by both getOutline and setCornerRadius; it stays 0
     * until the view has a size.
     */
    private var clippedRadius = 0f

    var strokeWidth = 0f

    var strokeColor: ColorStateList? = null

    private var rippleColor: ColorStateList = ColorStateList.valueOf(0)

    private var strokeDrawable: GradientDrawable? = null

    private var maskDrawable: ColorDrawable? = null

    init {
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val vw = view.width
                val vh = view.height
                // A view with zero width or height leaves the outline empty.
                if (vw > 0 && vh > 0) {
                    // The radius never exceeds half the view height
                    clippedRadius = if (cornerRadius > (vh / 2f)) vh / 2f else cornerRadius
                    outline.setRoundRect(0, 0, vw, vh, clippedRadius)
                }
            }
        }
    }

    fun buildBackground(): Drawable {
        // The fill layer sets no corner radius of its own, so its rounding comes only from the
        // outline clip.
        val bgDrawable = baseDrawable ?: GradientDrawable().apply {
            this@apply.setColor(this@ViewBackgroundHelper.backgroundColor)
        }
        val sc = strokeColor
        val sw = strokeWidth
        val bgStroke = if (sc == null || sw <= 0) null else
            GradientDrawable().apply {
                this@apply.setCornerRadius(computeInnerRadius())
                this@apply.setColor(0)
                // The transparent fill leaves only the ring of the stroke visible, and the stroke
                // width is truncated to whole pixels.
                this@apply.setStroke(sw.toInt(), sc)
            }
        // An opaque white mask limits the ripple to the mask's bounds, which fill the whole view.
        val maskDrawable = ColorDrawable(-1)
        this.strokeDrawable = bgStroke
        this.maskDrawable = maskDrawable
        val drawable: Drawable =
            RippleDrawable(rippleColor, bgDrawable, maskDrawable)
        if (bgStroke != null) {
            return LayerDrawable(arrayOf(drawable, bgStroke))
        }
        return drawable
    }

    // Corner radius of the stroke layer, inset by half the stroke width
    fun computeInnerRadius(): Float {
        // For example, a clipped radius of 24 with a 2 px stroke gives 23.00001. The tiny addend
        // keeps the result above zero even when the clamp reaches 0.
        if (cornerRadius <= 0) return 0f
        val r = if (clippedRadius > 0) {
            max(clippedRadius - (strokeWidth / 2f), 0f)
        } else {
            max(cornerRadius - (strokeWidth / 2f), 0f)
        }
        return r + 0.00001f
    }

    open fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // On API 21 the ripple mask bounds are set by hand
        if (changed && Build.VERSION.SDK_INT == 21) {
            // Runs only when SDK_INT is exactly 21 and bounds have changed.
            maskDrawable?.setBounds(0, 0, view.width, view.height)
        }
    }

    fun setRippleColor(color: ColorStateList) {
        this.rippleColor = color
    }

    fun setCornerRadius(_cornerRadius: Float) {
        // An equal radius returns early and skips the outline refresh. With a height of 0 the cap
        // is skipped here, and getOutline applies it once the view is measured.
        if (_cornerRadius == cornerRadius) return
        this.cornerRadius = _cornerRadius
        val h = view.height
        if (h > 0) {
            clippedRadius = if (cornerRadius > (h / 2f)) {
                h / 2f
            } else {
                cornerRadius
            }
        }
        view.invalidateOutline()
        strokeDrawable?.setCornerRadius(computeInnerRadius())
    }

}
