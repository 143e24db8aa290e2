package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.Response

/** Decodes images fetched over HTTP. */
object BitmapLoader {

    /** The response body decoded as a bitmap; null when there is no body or it is no image. */
    fun decodeBitmap(response: Response): Bitmap? =
        response.body?.byteStream()?.use { BitmapFactory.decodeStream(it) }
}
