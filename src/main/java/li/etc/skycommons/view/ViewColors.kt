/*
 * The shift array is one shared, mutable instance exposed as a Java field, so a write to it
 * changes what every later reader sees.
 */
package li.etc.skycommons.view

/** Colour helpers of the maker's skycommons library for views. */
object ViewColors {
    /**
     * The hue, saturation and value shift applied to a cover's colour for its placeholder. The
     * code gives no amounts, so it shifts nothing and the placeholder takes the cover's colour.
     */
    @JvmField
    val hsvAdjustment: FloatArray = floatArrayOf(0f, 0f, 0f)

    @JvmStatic
    fun parseColor(colorString: String): Int = ColorParser.parse(colorString)
}
