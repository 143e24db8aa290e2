package app.blur

import com.facebook.imagepipeline.request.ImageRequest
import ga.CloseableBitmapImage
import i1.Palette
import o8.CloseableReference
import t8.DataSources
import w8.ImagePipelineFactory

/**
 * Yields the dominant swatch colour of the decoded image, or fallbackColor when there is no bitmap
 * or no swatch.
 */
class BitmapPaletteTask(private val fallbackColor: Int, private val request: ImageRequest, private val level: ImageRequest.RequestLevel) {
    suspend fun compute(): Int {
        // Starts at the fallback, so a failure before the palette step returns it.
        var color = fallbackColor
        val bitmapDataSource = ImagePipelineFactory.getImagePipeline().fetchDecodedImage(request, null, level, null, null)
        // Use the results of the image pipeline and produce a
        // decoded bitmap, otherwise return fallback color.
        try {
            val closeableImgRef = DataSources.waitForFinalResult(bitmapDataSource)
            val bitmapImage = (closeableImgRef?.get() as? CloseableBitmapImage)?.getUnderlyingBitmap()
            // dominant swatch color of the bitmap, otherwise the fallback color
            color = bitmapImage?.let { bitmap ->
                Palette.PaletteBuilder(bitmap).generate().dominantSwatch?.rgb ?: fallbackColor
            } ?: fallbackColor

            CloseableReference.closeSafely(closeableImgRef)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Runs on success and on failure, so the data source is always closed.
            bitmapDataSource.close()
        }

        return color
    }

}
