/*
 * Reads an image from a content URI as a single-item flow, and checks that a bitmap is non-null
 * with positive width and height before it is used.
 */
package bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object BitmapLoader {

    fun requireValidBitmap(bitmap: Bitmap?): Bitmap {
        if (bitmap == null) throw NullPointerException("bitmap null")
        require(bitmap.width > 0 && bitmap.height > 0) {
            "Bitmap width and height must be > 0"
        }
        return bitmap
    }

    fun load(context: Context, uri: Uri?): Flow<Bitmap> = flow {
        // A null URI ends the flow without emitting. A stream that decodes to null makes
        // requireValidBitmap throw.
        val bitmap = context.contentResolver.openInputStream(uri ?: return@flow).use { BitmapFactory.decodeStream(it) }
        emit(requireValidBitmap(bitmap))
    }

}
