/*
 * Large variant of OutlineButtonStyle that swaps in the large stroke width, large stroke alpha and
 * large text appearance, keeping every tint from the parent.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import li.etc.skycommons.os.dimensionPixelSize

internal class OutlineLargeButtonStyle(context: Context) : OutlineButtonStyle(context) {

    override val strokeWidth: Float
        get() = context.dimensionPixelSize(R.dimen.stroke_width_large).toFloat()

    override val strokeAlpha: Int
        get() = context.dimensionPixelSize(R.dimen.stroke_alpha_large)
    override val foregroundDrawable: Int?
        get() = R.style.v5_text_appearance_button_large
}
