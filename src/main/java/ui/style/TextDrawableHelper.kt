/*
 * Holds the start and end icons of a TextView, with their size, tint and horizontal offset, and
 * places them as relative compound drawables. Each setter replaces the drawable and resets its
 * resource id. It keeps the earlier size, tint and padding when the new values are zero, negative
 * or null, then calls applyIcons. applyIcons tints, sizes and sets both icons in one step. When
 * disableIcon is true, applyIcons returns without touching the view.
 */
package ui.style

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import unnamed.tintDrawable

class TextDrawableHelper(val button: TextView) {

    companion object

    internal var includeFontPadding = false

    internal var disableIcon = false

    internal var textAutoCenter = true

    var leftIcon: Drawable? = null

    var leftIconTint: ColorStateList? = null

    var leftIconWidth = 0

    var leftIconHeight = 0

    var leftIconPadding = 1

    var leftIconX = 0

    var leftIconResId = 0

    var leftIconTintResId: Int? = 0

    var rightIcon: Drawable? = null

    var rightIconTint: ColorStateList? = null

    var rightIconWidth = 0

    var rightIconHeight = 0

    var rightIconPadding = 1

    var rightIconX = 0

    var rightIconResId = 0

    var rightIconTintResId: Int? = 0

    fun resolveDrawable(resId: Int?): Drawable? {
        // Both null and 0 mean no resource and yield null without a lookup.
        if (resId == null || resId == 0) return null
        return ContextCompat.getDrawable(button.context, resId)
    }

    fun resolveColorStateList(colorResId: Int?): ColorStateList? {
        if (colorResId == null || colorResId == 0) return null
        return ContextCompat.getColorStateList(button.context, colorResId)
    }

    fun setLeftIcon(
        leftIcon: Drawable?,
        width: Int,
        height: Int,
        tint: ColorStateList?,
        padding: Int?
    ) {
        // The resource id is reset to 0 because the drawable now comes straight from the caller.
        this.leftIconResId = 0
        this.leftIcon = leftIcon
        if (width > 0) this.leftIconWidth = width
        if (height > 0) this.leftIconHeight = height
        if (tint != null) {
            this.leftIconTint = tint
            // A new tint also resets the tint resource id to 0, while a null tint keeps the
            // previous tint.
            this.leftIconTintResId = 0
        }
        if (padding != null) this.leftIconPadding = padding
        applyIcons()
    }

    fun setRightIcon(
        rightIcon: Drawable?,
        width: Int,
        height: Int,
        tint: ColorStateList?,
        padding: Int?
    ) {
        this.rightIconResId = 0
        this.rightIcon = rightIcon
        if (width > 0) this.rightIconWidth = width
        if (height > 0) this.rightIconHeight = height
        if (tint != null) {
            this.rightIconTint = tint
            this.rightIconTintResId = 0
        }
        if (padding != null) this.rightIconPadding = padding
        applyIcons()
    }

    fun applyIcons() {
        if (disableIcon) return
        // Vertical offset that compensates for the font padding
        val offsetY = if (includeFontPadding) {
            val metrics = button.paint.fontMetrics
            val textHeight = metrics.bottom - metrics.top
            // For example, top -30 and bottom 8 give 38, ascent -26 and descent 7 give 33, and (38
            // - 33) / 2 = 2.5 truncates to an offset of 2.
            val naturalHeight = metrics.descent - metrics.ascent
            ((textHeight - naturalHeight) / 2.0f).toInt()
        } else 0

        val tintLeft = leftIconTint
        val finalLeftIcon = if (tintLeft != null) {
            // The tinted result is used only for display, and the stored leftIcon field keeps the
            // untinted drawable.
            tintDrawable(leftIcon, tintLeft)
        } else leftIcon
        finalLeftIcon?.run {
            // A size of 0 or less falls back to the intrinsic size. A 24×24 icon with leftIconX 0
            // and offset 2 gets bounds (0, 2, 24, 26).
            val leftWidth = if (leftIconWidth <= 0) {
                intrinsicWidth
            } else leftIconWidth
            val leftHeight = if (leftIconHeight <= 0) {
                intrinsicHeight
            } else leftIconHeight
            setBounds(leftIconX, offsetY, leftIconX + leftWidth, offsetY + leftHeight)
        }

        val tintRight = rightIconTint
        val finalRightIcon = if (tintRight != null) {
            tintDrawable(rightIcon, tintRight)
        } else rightIcon
        finalRightIcon?.run {
            val rightWidth = if (rightIconWidth <= 0) {
                intrinsicWidth
            } else rightIconWidth
            val rightHeight = if (rightIconHeight <= 0) {
                intrinsicHeight
            } else rightIconHeight
            setBounds(rightIconX, offsetY, rightIconX + rightWidth, offsetY + rightHeight)
        }

        // setCompoundDrawablesRelative keeps the bounds set above instead of applying intrinsic
        // sizes, so bounds must be set first. The left icon goes at the start, which is the right
        // side in right-to-left layouts.
        TextViewCompat.setCompoundDrawablesRelative(button, finalLeftIcon, null, finalRightIcon, null)
    }

}
