/*
 * Runs BitmapPaletteTask's compute on the IO dispatcher, so a main-thread caller suspends instead
 * of waiting; fallback colour, request and level pass to the task unchanged, and its result is
 * returned.
 */
package image

import app.blur.BitmapPaletteTask
import com.facebook.imagepipeline.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dominant colour of an image the pipeline loads.
 */
object DominantColorUtils {
    /**
     * Decodes the image on the IO dispatcher and returns its dominant swatch colour, or
     * fallbackColor when it has none or cannot be loaded.
     */
    suspend fun getDominantColor(request: ImageRequest, fallbackColor: Int, level: ImageRequest.RequestLevel): Int =
        withContext(Dispatchers.IO) {
            BitmapPaletteTask(fallbackColor, request, level).compute()
        }
}
