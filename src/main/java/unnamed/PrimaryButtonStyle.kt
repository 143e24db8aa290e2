/*
 * Gives BaseButtonStyle rounded corners from a dimension, transparent text and icon tints, and
 * background and stroke tints that change with pressed and enabled state through
 * createPressedColorList. Getters resolve resources from the context on each read, so a new
 * ColorStateList is built per access; PrimaryLargeButtonStyle overrides only sizes and text
 * appearance.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.ui.tint.BaseButtonStyle
import li.etc.skycommons.os.dimensionPixelSize

internal open class PrimaryButtonStyle(context: Context) : BaseButtonStyle(context) {

    override val foregroundDrawable: Int?
        get() = R.style.v5_text_appearance_button
    override val cornerRadius: Float
        get() = context.dimensionPixelSize(R.dimen.rounded_corner).toFloat()
    override val strokeWidth: Float
        get() = context.dimensionPixelSize(R.dimen.stroke_width).toFloat()
    override val strokeAlpha: Int
        get() = context.dimensionPixelSize(R.dimen.stroke_alpha)

    override val textTint: ColorStateList
        get() = ColorStateList.valueOf(Color.TRANSPARENT)

    override val iconTint: ColorStateList
        get() = ColorStateList.valueOf(Color.TRANSPARENT)

    /**
     * Argument order is normal, pressed, disabled: primary normally, white while pressed, disabled
     * when not enabled.
     */
    override val backgroundTint
        get() = createPressedColorList(
            ContextCompat.getColor(context, R.color.primary),
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.disabled)
        )

    /**
     * jet normally, pure_darkness while pressed, primary when not enabled.
     */
    override val strokeTint
        get() = createPressedColorList(
            ContextCompat.getColor(context, R.color.jet),
            ContextCompat.getColor(context, R.color.pure_darkness),
            ContextCompat.getColor(context, R.color.primary)
        )
}
