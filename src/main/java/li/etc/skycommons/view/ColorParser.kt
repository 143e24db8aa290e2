/*
 * Both objects end in Color.parseColor, which also accepts names such as "red" and throws
 * IllegalArgumentException on a string it does not recognise.
 */
package li.etc.skycommons.view

import android.graphics.Color

/** Parses a colour string such as "#RRGGBB" or "#AARRGGBB" (maker's skycommons library). */
object ColorParser {
    @JvmStatic
    fun parse(colorString: String): Int = Color.parseColor(colorString)
}

/** Object form of [ColorParser.parse]. */
object ColorUtil {
    @JvmStatic
    fun parseColor(colorString: String): Int = ColorParser.parse(colorString)
}
