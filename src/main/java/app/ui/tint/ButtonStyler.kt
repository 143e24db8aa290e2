/*
 * Picks a button style object from an integer type and pushes its values onto a TextView through
 * the background helper this class extends. createStyle must run before applyStyle, because
 * applyStyle reads the lateinit style. createStyle copies the style's tint, drawable, corner
 * radius, stroke and ripple values into the helper's state. applyStyle then sets the right
 * compound drawable, minimum height and text color, and assigns the background the helper builds
 * from that state.
 */
package app.ui.tint

import android.widget.TextView
import ui.style.ViewBackgroundHelper
import ui.widget.setCompoundDrawablesWithIntrinsicBoundsCompat
import unnamed.ButtonThemeAlt
import unnamed.ButtonThemeAltLarge
import unnamed.ButtonThemeDefault
import unnamed.ButtonThemeLarge
import unnamed.ButtonThemeTransparent
import unnamed.ButtonThemeTransparentLarge
import unnamed.FilledButtonStyle
import unnamed.FilledLargeButtonStyle
import unnamed.OutlineButtonStyle
import unnamed.OutlineLargeButtonStyle
import unnamed.PrimaryButtonStyle
import unnamed.PrimaryLargeButtonStyle
import unnamed.SecondaryButtonStyle
import unnamed.SecondaryLargeButtonStyle
import unnamed.TextButtonStyle
import unnamed.TextLargeButtonStyle

class ButtonStyler(
    private val button: TextView
) : ViewBackgroundHelper(button) {
    var styleType = 20

    /**
     * Set only by createStyle; reading it before the first createStyle call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonStyle: BaseButtonStyle

    fun applyStyle() {
        buttonStyle.let { style ->
            if (style is BaseButtonStyle) {
                // A style that does not override drawableRes passes null here, the base class
                // default.
                button.setCompoundDrawablesWithIntrinsicBoundsCompat(right = style.drawableRes)
            }
            button.minimumHeight = style.strokeAlpha
            button.setTextColor(style.strokeTint)
            // Runs last, so the background is built from the color, drawable, radius and stroke
            // values that createStyle loaded into the helper.
            button.background = buildBackground()
        }
    }

    fun createStyle(type: Int) {
        // Types 18..33 pick a style; any other value falls back to the type 20 style.
        buttonStyle = when (type) {
            18 -> TextButtonStyle(button.context)
            19 -> PrimaryButtonStyle(button.context)
            20 -> PrimaryLargeButtonStyle(button.context)
            21 -> SecondaryButtonStyle(button.context)
            22 -> SecondaryLargeButtonStyle(button.context)
            23 -> TextLargeButtonStyle(button.context)
            24 -> OutlineButtonStyle(button.context)
            25 -> OutlineLargeButtonStyle(button.context)
            26 -> FilledButtonStyle(button.context)
            27 -> FilledLargeButtonStyle(button.context)
            28 -> ButtonThemeDefault(button.context)
            29 -> ButtonThemeLarge(button.context)
            30 -> ButtonThemeAlt(button.context)
            31 -> ButtonThemeAltLarge(button.context)
            32 -> ButtonThemeTransparent(button.context)
            33 -> ButtonThemeTransparentLarge(button.context)
            else -> PrimaryLargeButtonStyle(button.context)
        }

        // Only a non-null tint replaces the helper's background color; a style without one leaves
        // the value the helper already holds.
        buttonStyle.textTint?.let {
            backgroundColor = it
        }

        // Same rule as the tint: a null drawable leaves the helper's current base drawable in
        // place.
        buttonStyle.backgroundDrawable?.let {
            baseDrawable = it
        }

        setCornerRadius(buttonStyle.strokeWidth)

        strokeColor = buttonStyle.backgroundTint
        strokeWidth = buttonStyle.cornerRadius

        setRippleColor(buttonStyle.iconTint)
    }

    companion object
}
