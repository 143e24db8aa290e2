/*
 * Defines the default outlined button style on BaseButtonStyle: square corners, no background
 * tint, and an icon ripple tint from the call-to-action green. Text and stroke tints are each
 * paired from two resource colors through createEnabledColorList. Colors and corners are final;
 * drawable, stroke width and stroke alpha stay open and read the default resources, so
 * ButtonThemeLarge can replace only those. Values are re-read from resources on every access.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import android.content.res.ColorStateList
import li.etc.skycommons.os.getColorCompat
import li.etc.skycommons.os.getDimensionPixelSize2
import app.ui.tint.BaseButtonStyle

open class ButtonThemeDefault(context: Context) : BaseButtonStyle(context) {
    final override val cornerRadius: Float get() = 0F
    final override val textTint: ColorStateList get() = context.getColorCompat(R.color.buff_green).let { enabled -> context.getColorCompat(R.color.buff_green_grey).let { disabled ->  createEnabledColorList(enabled, disabled)} }
    final override val backgroundTint: ColorStateList? get() = null
    override val drawableRes: Int? get() = R.drawable.button_default
    override val strokeWidth: Float get() = context.getDimensionPixelSize2(R.dimen.stroke_width_default).toFloat()
    override val strokeAlpha: Int get() = context.getDimensionPixelSize2(R.dimen.stroke_alpha_default)
    final override val iconTint: ColorStateList get() = context.getColorCompat(R.color.buff_cta_green).let { createRippleColorList(it) }
    final override val strokeTint: ColorStateList get() = context.getColorCompat(R.color.buff_grey_divider).let { default -> context.getColorCompat(R.color.buff_cta_green).let { enabled -> createEnabledColorList(default, enabled)} }
}
