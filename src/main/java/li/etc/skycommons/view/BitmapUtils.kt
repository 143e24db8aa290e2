/*
 * One helper that crops to a centred square through Bitmap.createBitmap.
 */
package li.etc.skycommons.view

import android.graphics.Bitmap

/** Bitmap helpers of the maker's skycommons library. */
object BitmapUtils {
    /**
     * Share thumbnails are square: the largest centred square of the bitmap. A bitmap that is
     * already square is returned as it is.
     */
    @JvmStatic
    fun transform(bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        if (bitmap.width == bitmap.height) {
            return bitmap
        }
        // A 300x200 bitmap gives size 200 and offsets (50, 0); an odd gap rounds down, so a bitmap
        // 301 wide starts at x 50.
        return Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
    }
}
