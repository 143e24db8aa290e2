/*
 * Blurs a decoded bitmap in place. It copies the pixels out, box-blurs every row and then every
 * column once per iteration using a sliding sum, and writes them back. The cache key holds both
 * parameters, so each setting is cached separately.
 */
package app.blur.gaussian

import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Fresco postprocessor that blurs the decoded image in place: [iterations] passes of a box blur of
 * [radius] px horizontally and vertically, which together approach a Gaussian blur.
 */
class GaussianBlurProcessor(private val iterations: Int, private val radius: Int) : BasePostprocessor() {

    override fun process(bitmap: Bitmap) {
        // A zero or negative radius or iteration count leaves the bitmap untouched.
        if (radius <= 0 || iterations <= 0) return
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Sized for the longer side, so one scratch buffer serves both rows and columns.
        val line = IntArray(maxOf(width, height))
        repeat(iterations) {
            // Rows start at y*width with step 1; the columns below start at x with step width.
            for (y in 0 until height) blurLine(pixels, line, y * width, 1, width)
            for (x in 0 until width) blurLine(pixels, line, x, width, height)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    /** Box-blurs the [count] pixels starting at [start], [step] apart, using [line] as scratch. */
    private fun blurLine(pixels: IntArray, line: IntArray, start: Int, step: Int, count: Int) {
        // Copying first lets the loop overwrite pixels while the window still sums the original
        // values.
        for (i in 0 until count) line[i] = pixels[start + i * step]
        // Example: radius 2 averages 5 pixels, and each average is truncated by integer division.
        val window = 2 * radius + 1
        var a = 0
        var r = 0
        var g = 0
        var b = 0
        // The window starts centred on pixel 0, edge pixels repeated beyond the ends.
        for (k in -radius..radius) {
            val c = line[k.coerceIn(0, count - 1)]
            // Alpha uses an unsigned shift, so a high alpha byte stays positive.
            a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
        }
        for (i in 0 until count) {
            pixels[start + i * step] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
            // Each step drops the pixel leaving the window and adds the one entering, both clamped
            // to the ends; with radius 1 over 3 pixels, the first window is pixels 0, 0 and 1.
            val out = line[(i - radius).coerceIn(0, count - 1)]
            val inc = line[(i + radius + 1).coerceIn(0, count - 1)]
            a += (inc ushr 24) - (out ushr 24)
            r += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
            g += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
            b += (inc and 0xFF) - (out and 0xFF)
        }
    }

    override fun getName(): String = "GaussianBlurProcessor"

    override fun getPostprocessorCacheKey(): CacheKey = SimpleCacheKey("blur;i=$iterations;r=$radius")
}
