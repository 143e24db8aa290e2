/*
 * Gives BaseButtonStyle a square-cornered look with no background tint, a stroke tinted weak text
 * when enabled and a separate disabled color otherwise, an icon tint from createRippleColorList,
 * and the button shape as background. Getters resolve resources from the context on each read, and
 * FilledLargeButtonStyle reuses everything but sizes and text appearance.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.ui.tint.BaseButtonStyle
import li.etc.skycommons.os.dimensionPixelSize

internal open class FilledButtonStyle(context: Context) : BaseButtonStyle(context) {

    override val cornerRadius: Float = 0f
    override val foregroundDrawable: Int?
        get() = R.style.v5_text_appearance_button
    override val strokeWidth: Float
        get() = context.dimensionPixelSize(R.dimen.stroke_width).toFloat()
    override val strokeAlpha: Int
        get() = context.dimensionPixelSize(R.dimen.stroke_alpha)
    override val backgroundTint: ColorStateList? = null

    override val strokeTint: ColorStateList
        get() = createEnabledColorList(
            ContextCompat.getColor(context, R.color.light_mode_weak_text),
            ContextCompat.getColor(context, R.color.colorStrokeDisabled)
        )

    override val iconTint: ColorStateList
        get() = createRippleColorList(ContextCompat.getColor(context, R.color.light_mode_button_primary))

    override val backgroundDrawable: Drawable
        get() = ContextCompat.getDrawable(context, R.drawable.button_shape) as GradientDrawable
}
