/*
 * Decodes an image file into a Bitmap and emits it to the collector in two passes: a bounds-only
 * decode reads the width and height, then a real decode uses the chosen sample size.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Bitmap>.emitScaledBitmap(filePath: String, maxSize: Int) {
    val bitmapOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(filePath, bitmapOptions)
    // Downsample only when one of the sides exceeds maxSize
    val originSize = maxOf(bitmapOptions.outWidth, bitmapOptions.outHeight)
    // Example: 4000x3000 with maxSize 1000 gives min(4, 3) = 3, and BitmapFactory treats
    // inSampleSize values below 1 as 1.
    val sampleSize = if (originSize <= maxSize) 1 else minOf(
        (bitmapOptions.outWidth.toFloat() / maxSize).roundToInt(),
        (bitmapOptions.outHeight.toFloat() / maxSize).roundToInt()
    )
    bitmapOptions.inJustDecodeBounds = false
    bitmapOptions.inSampleSize = sampleSize
    emit(BitmapFactory.decodeFile(filePath, bitmapOptions))
}
