package app.ui.collection

import android.graphics.Color
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import com.facebook.imagepipeline.request.ImageRequest
import image.DominantColorUtils

/**
 * Reads the dominant color of the requested image and applies it to the fragment's background.
 */
class DominantColorLoader(private val request: ImageRequest, private val fragment: CollectionDetail2Fragment) {
    suspend operator fun invoke() {
        // FULL_FETCH lets the pipeline go past its caches to the network.
        val level = ImageRequest.RequestLevel.FULL_FETCH
        // Loads the image on the IO dispatcher and extracts its dominant color, black if none is found
        val dominantColor = DominantColorUtils.getDominantColor(request, Color.BLACK, level)
        // Stored first so the background and defaultColor hold the same value.
        this.fragment.defaultColor = dominantColor
        this.fragment.binding.backgroundView.setDominantColor(this.fragment.defaultColor)
    }
}
