/*
 * Each call replaces the view's background with a new GradientDrawable and then sets the text
 * colour, enabled state and pressed state; nothing is kept between calls.
 */
package app.lanravel.fumos.ui.collectionreader.reader.block

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Shows the view as a filled, rounded button: [container] fills it, [content] colours its text and
 * [edge], when given, outlines it.
 */
fun TextView.setFilledButton(
    enabled: Boolean,
    pressed: Boolean,
    @ColorInt container: Int,
    @ColorInt content: Int,
    @ColorInt edge: Int? = null,
) {
    background = GradientDrawable().apply {
        // Half the current height gives fully round ends: a 48 px tall view gets a 24 px radius.
        // Before layout the height is 0 and the corners are square.
        cornerRadius = height / 2f
        setColor(container)
        // The stroke width is the density truncated, but at least 1 px: a density of 2.75 gives 2
        // px, and 0.75 gives 1 px.
        if (edge != null) setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), edge)
    }
    setTextColor(content)
    isEnabled = enabled
    isPressed = pressed
}
