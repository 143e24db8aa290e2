/*
 * Derives a display size from the screen width in pixels and the image's reported dimensions.
 */
package app.image

import android.content.Context

/** Sizes of the images shown in the story reader's chat rows. */
object ImageSizeHelper {
    /**
     * [width, height] to show an image of [width] x [height] px: half the screen wide, as tall as
     * the image's proportions give (square when the size is unknown).
     */
    @JvmStatic
    fun computeDisplaySize(context: Context, width: Int, height: Int): IntArray {
        val displayWidth = context.resources.displayMetrics.widthPixels / 2
        val displayHeight = if (width > 0 && height > 0) {
            (displayWidth.toLong() * height / width).toInt()
        } else {
            displayWidth
        }
        return intArrayOf(displayWidth, displayHeight)
    }
}
