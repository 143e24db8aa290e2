/*
 * Gives BaseButtonStyle rounded corners, transparent text and icon tints, and one pressed-aware
 * color list shared by background and stroke. Unlike the other styles, that list is built once at
 * construction instead of per read; SecondaryLargeButtonStyle overrides only sizes and text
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

internal open class SecondaryButtonStyle(context: Context) : BaseButtonStyle(context) {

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
     * Built when the instance is constructed and returned by both tints, so background and stroke
     * always hold the same ColorStateList instance.
     */
    private val stateColors = createPressedColorList(
        ContextCompat.getColor(context, R.color.pale_translucency),
        ContextCompat.getColor(context, R.color.darkest),
        ContextCompat.getColor(context, R.color.primary)
    )

    override val backgroundTint: ColorStateList get() = stateColors
    override val strokeTint: ColorStateList get() = stateColors
}
