/*
 * Extension that sets all four relative compound drawables of a TextView in one call, each at its
 * intrinsic size, through androidx TextViewCompat.
 */
package ui.widget

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat

/**
 * Sets the TextView's relative compound drawables from resource ids (null or 0 for none), keeping
 * their intrinsic bounds.
 */
fun TextView.setCompoundDrawablesWithIntrinsicBoundsCompat(
    @DrawableRes start: Int? = null,
    @DrawableRes top: Int? = null,
    @DrawableRes right: Int? = null,
    @DrawableRes bottom: Int? = null
) {
    // Each null becomes 0, which means no drawable on that side; the third value goes to the end
    // side, which is the right in left-to-right layouts.
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
        this, start ?: 0, top ?: 0, right ?: 0, bottom ?: 0
    )
}
