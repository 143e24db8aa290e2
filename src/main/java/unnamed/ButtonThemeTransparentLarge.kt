/*
 * Large form of ButtonThemeTransparent: only the drawable, stroke width and stroke alpha switch to
 * the large resources, while the transparent tints and text colors are inherited.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import li.etc.skycommons.os.getDimensionPixelSize2

class ButtonThemeTransparentLarge(context: Context) : ButtonThemeTransparent(context) {
    override val drawableRes: Int? get() = R.drawable.button_large
    override val strokeWidth: Float get() = context.getDimensionPixelSize2(R.dimen.stroke_width_large).toFloat()
    override val strokeAlpha: Int get() = context.getDimensionPixelSize2(R.dimen.stroke_alpha_large)
}
