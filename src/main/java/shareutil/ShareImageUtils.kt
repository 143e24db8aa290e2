package shareutil

import android.graphics.Bitmap
import app.image2.emitScaledBitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Image helpers of the share screens. */
object ShareImageUtils {
    /** The image file decoded with its longer side brought down to about maxSize. */
    fun decodeScaledBitmap(path: String, maxSize: Int): Flow<Bitmap> = flow { emitScaledBitmap(path, maxSize) }
}
