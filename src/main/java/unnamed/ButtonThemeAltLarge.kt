/*
 * Large form of ButtonThemeAlt: only the drawable, stroke width and stroke alpha change to the
 * large resources, while every color and the corner radius are inherited.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import li.etc.skycommons.os.getDimensionPixelSize2

class ButtonThemeAltLarge(context: Context) : ButtonThemeAlt(context) {
    override val drawableRes: Int? get() = R.drawable.button_large
    override val strokeWidth: Float get() = context.getDimensionPixelSize2(R.dimen.stroke_width_large).toFloat()
    override val strokeAlpha: Int get() = context.getDimensionPixelSize2(R.dimen.stroke_alpha_large)
}
