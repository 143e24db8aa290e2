/*
 * Fetches a decoded image through the Fresco pipeline for the given request and level, waits for
 * the final result, and reduces it to the dominant Palette swatch color. A missing bitmap, a
 * missing swatch or any thrown exception leaves the fallback color, and the data source is closed
 * on every path.
 */
package app.blur

import com.facebook.imagepipeline.request.ImageRequest
import androidx.palette.graphics.Palette
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableBitmap

class BitmapPaletteTask(private val fallbackColor: Int, private val request: ImageRequest, private val level: ImageRequest.RequestLevel) {
    suspend fun compute(): Int {
        var color = fallbackColor
        val bitmapDataSource = ImagePipelineFactory.getInstance().imagePipeline.fetchDecodedImage(request, null, level, null, null)
        // Use the results of the image pipeline and produce a
        // decoded bitmap, otherwise return fallback color.
        try {
            val closeableImgRef = DataSources.waitForFinalResult(bitmapDataSource)
            val bitmapImage = (closeableImgRef?.get() as? CloseableBitmap)?.underlyingBitmap
            // dominant swatch color of the bitmap, otherwise the fallback color
            color = bitmapImage?.let { bitmap ->
                Palette.Builder(bitmap).generate().dominantSwatch?.rgb ?: fallbackColor
            } ?: fallbackColor

            CloseableReference.closeSafely(closeableImgRef)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Closing the source in finally releases the pipeline request even when waiting or
            // palette generation throws.
            bitmapDataSource.close()
        }

        return color
    }

}
