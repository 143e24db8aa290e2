/*
 * Gives BaseButtonStyle a square-cornered text look: no background tint, primary button text
 * color, a stroke switching by enabled state, and an icon tint from createRippleColorList. Each
 * getter resolves resources from the context on each read, and TextLargeButtonStyle overrides only
 * sizes and text appearance.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.ui.tint.BaseButtonStyle
import li.etc.skycommons.os.dimensionPixelSize

internal open class TextButtonStyle(context: Context) : BaseButtonStyle(context) {

    override val cornerRadius: Float = 0f
    override val foregroundDrawable: Int?
        get() = R.style.v5_text_appearance_button
    override val strokeWidth: Float
        get() = context.dimensionPixelSize(R.dimen.stroke_width).toFloat()
    override val strokeAlpha: Int
        get() = context.dimensionPixelSize(R.dimen.stroke_alpha)
    override val backgroundTint: ColorStateList? = null

    /**
     * Same color for both states, so the text keeps its color when disabled.
     */
    override val textTint: ColorStateList
        get() = createEnabledColorList(
            ContextCompat.getColor(context, R.color.light_mode_button_primary),
            ContextCompat.getColor(context, R.color.light_mode_button_primary)
        )

    /**
     * jet when enabled, primary when disabled.
     */
    override val strokeTint: ColorStateList
        get() = createEnabledColorList(
            ContextCompat.getColor(context, R.color.jet),
            ContextCompat.getColor(context, R.color.primary)
        )

    override val iconTint: ColorStateList
        get() = createRippleColorList(ContextCompat.getColor(context, R.color.light_mode_button_primary))
}
