/*
 * Lets code read a widget's styling without knowing its class. The background drawable, background
 * tint and text tint may be null; the icon and stroke tints never are.
 */
package app.ui.tint

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * Read-only view of a widget's background, stroke, icon and text styling.
 */
interface TintableWidget {
    val backgroundDrawable: Drawable?
    val backgroundTint: ColorStateList?
    val cornerRadius: Float
    val strokeAlpha: Int
    val iconTint: ColorStateList
    val strokeTint: ColorStateList
    val textTint: ColorStateList?
    val strokeWidth: Float
}
