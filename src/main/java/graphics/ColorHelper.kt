/*
 * Two colour helpers: an alpha composite of two ARGB ints, and an HSV shift written into an array
 * the caller supplies.
 */
package graphics

import androidx.core.graphics.ColorUtils

object ColorHelper {
    /** [foreground] (usually translucent) laid over [background]. */
    @JvmStatic
    fun blendColors(foreground: Int, background: Int): Int =
        ColorUtils.compositeColors(foreground, background)

    /**
     * [hsv] shifted by [adjustment] into [out]: the hue wraps around the circle, saturation and
     * value stay within 0..1.
     */
    @JvmStatic
    fun adjustHsv(hsv: FloatArray, adjustment: FloatArray, out: FloatArray) {
        // Kotlin's % keeps the sign, so adding 360 and taking % again folds negatives back into
        // range: hue 10 shifted by -30 gives -20, then 340.
        out[0] = ((hsv[0] + adjustment[0]) % 360f + 360f) % 360f
        out[1] = (hsv[1] + adjustment[1]).coerceIn(0f, 1f)
        out[2] = (hsv[2] + adjustment[2]).coerceIn(0f, 1f)
    }
}
