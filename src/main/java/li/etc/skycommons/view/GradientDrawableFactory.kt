/*
 * Missing colours are filled in before the checks: a null start becomes transparent and a null end
 * copies the start, so create(c, null) gives solid c and create(null, null) gives null.
 */
package li.etc.skycommons.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Card backgrounds of the maker's skycommons library: a solid colour, or a top-to-bottom gradient
 * when both colours are given and differ. Nothing to draw (no colour, or only transparent ones)
 * gives null.
 */
object GradientDrawableFactory {
    @JvmStatic
    fun create(gradientFrom: Int?, gradientTo: Int?): GradientDrawable? {
        val from = gradientFrom ?: Color.TRANSPARENT
        val to = gradientTo ?: from
        if (from == Color.TRANSPARENT && to == Color.TRANSPARENT) {
            return null
        }
        return if (from == to) {
            GradientDrawable().apply { setColor(from) }
        } else {
            // create(TRANSPARENT, c) still gives a gradient, fading from clear at the top.
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(from, to))
        }
    }
}
