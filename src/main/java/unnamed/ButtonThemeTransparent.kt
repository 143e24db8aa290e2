/*
 * Defines a button style with no visible stroke or icon color: both of those tints are fully
 * transparent lists and the background tint is null. Text is the only colored part, built by
 * createPressedColorList from three resource colors, and corners stay square. Drawable, stroke
 * width and stroke alpha remain open so ButtonThemeTransparentLarge can substitute the large size
 * resources.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import li.etc.skycommons.os.getColorCompat
import li.etc.skycommons.os.getDimensionPixelSize2
import app.ui.tint.BaseButtonStyle

open class ButtonThemeTransparent(context: Context) : BaseButtonStyle(context) {
    final override val cornerRadius: Float get() = 0F
    override val drawableRes: Int? get() = R.drawable.button_default
    final override val backgroundTint: ColorStateList? get() = null
    override val strokeWidth: Float get() = context.getDimensionPixelSize2(R.dimen.stroke_width_default).toFloat()
    override val strokeAlpha: Int get() = context.getDimensionPixelSize2(R.dimen.stroke_alpha_default)
    final override val iconTint: ColorStateList get() = ColorStateList.valueOf(Color.TRANSPARENT)
    final override val textTint: ColorStateList get() = context.getColorCompat(R.color.buff_grey_divider).let { enabled ->
        context.getColorCompat(R.color.buff_color_light_grey).let { pressed ->
            context.getColorCompat(R.color.buff_white).let { disabled -> createPressedColorList(enabled, pressed, disabled) }
        }
    }
    final override val strokeTint: ColorStateList get() = ColorStateList.valueOf(Color.TRANSPARENT)
}
