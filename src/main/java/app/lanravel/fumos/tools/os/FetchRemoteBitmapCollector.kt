package app.lanravel.fumos.tools.os

import android.graphics.Bitmap
import image.BitmapLoader
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

// Decodes each response into a bitmap and passes it on downstream.
class FetchRemoteBitmapCollector(
    private val downstream: FlowCollector<Bitmap?>
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        val bitmap = BitmapLoader.decodeBitmap(value)
        // Null bitmaps are not filtered out, since downstream accepts Bitmap?; each response
        // yields exactly one emission.
        downstream.emit(bitmap)
    }
}
