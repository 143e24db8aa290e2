/*
 * Large form of ButtonThemeDefault that swaps only the drawable, stroke width and stroke alpha for
 * the large resources, inheriting every color and the corner radius.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import li.etc.skycommons.os.getDimensionPixelSize2

class ButtonThemeLarge(context: Context) : unnamed.ButtonThemeDefault(context) {
    override val drawableRes: Int? get() = R.drawable.button_large
    override val strokeWidth: Float get() = context.getDimensionPixelSize2(R.dimen.stroke_width_large).toFloat()
    override val strokeAlpha: Int get() = context.getDimensionPixelSize2(R.dimen.stroke_alpha_large)
}
