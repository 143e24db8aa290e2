/*
 * Emits one bitmap, shrunk to a maximum width when it is wider, paired with the scale factor used.
 * The companion's flow passes its collector to a one-shot collector that validates, scales and
 * emits once.
 */
package bitmap

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class ScaledBitmapCollector(private val bitmap: Bitmap, private val maxWidth: Int) {

    suspend fun collect(collector: FlowCollector<Pair<Bitmap, Float>>) {
        // Throws before emitting anything when the bitmap has zero width or height.
        BitmapLoader.requireValidBitmap(bitmap)
        // A maxWidth of zero or less turns scaling off and gives ratio 1.
        val scaledBitmapPair = if (maxWidth <= 0 || bitmap.width <= maxWidth) {
            bitmap to 1f
        } else {
            val ratio = maxWidth * 1f / bitmap.width
            // Height keeps the aspect ratio and is rounded half up. For example, 2000x1001 at
            // maxWidth 1000 gives ratio 0.5 and height (500.5 + 0.5).toInt() = 501.
            val height = (bitmap.height * ratio + 0.5f).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true)
            scaledBitmap to ratio
        }
        collector.emit(scaledBitmapPair)
    }

    companion object {
        /** The bitmap scaled down to at most [maxWidth] wide, with the ratio applied. */
        fun scale(bitmap: Bitmap, maxWidth: Int): Flow<Pair<Bitmap, Float>> = flow {
            ScaledBitmapCollector(bitmap, maxWidth).collect(this)
        }
    }

}
