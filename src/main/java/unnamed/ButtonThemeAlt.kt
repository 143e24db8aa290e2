/*
 * Supplies an outlined button style on top of BaseButtonStyle: square corners, no background tint,
 * the default drawable and stroke size, and tint lists built from resource colors with the base
 * class helpers. Every getter reads its resources again on each access. Colors and corners are
 * final, while drawable, stroke width and stroke alpha stay open so a large variant can swap just
 * those.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import android.content.res.ColorStateList
import li.etc.skycommons.os.getColorCompat
import li.etc.skycommons.os.getDimensionPixelSize2
import app.ui.tint.BaseButtonStyle

open class ButtonThemeAlt(context: Context) : BaseButtonStyle(context) {
    final override val cornerRadius: Float get() = 0F
    override val drawableRes: Int? get() = R.drawable.button_default
    final override val textTint: ColorStateList get() = context.getColorCompat(R.color.buff_grey_divider).let { enabled -> context.getColorCompat(R.color.buff_green_grey).let { pressed -> createEnabledColorList(enabled, pressed) } }
    final override val backgroundTint: ColorStateList? get() = null
    override val strokeWidth: Float get() = context.getDimensionPixelSize2(R.dimen.stroke_width_default).toFloat()
    override val strokeAlpha: Int get() = context.getDimensionPixelSize2(R.dimen.stroke_alpha_default)
    final override val iconTint: ColorStateList get() = context.getColorCompat(R.color.buff_cta_green).let { createRippleColorList(it) }
    final override val strokeTint: ColorStateList get() = context.getColorCompat(R.color.buff_orange).let { enabled -> context.getColorCompat(R.color.buff_cta_green).let { pressed -> createEnabledColorList(enabled, pressed)} }
}
