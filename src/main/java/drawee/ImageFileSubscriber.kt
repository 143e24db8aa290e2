/*
 * Turns Fresco's encoded-image result into a file on disk. onNewResultImpl waits for the final
 * result, then sniffs the format from the bytes, picks an extension, and copies the bytes into the
 * image cache directory. It closes the pooled reference on every path and reports through
 * onSuccess or onFailure. Subclasses supply only those two callbacks, and each finished fetch
 * reaches exactly one of them.
 */
package drawee

import android.net.Uri
import app.storage.StoragePaths
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imageformat.ImageFormat
import com.facebook.imageformat.ImageFormatChecker
import java.io.File

/**
 * Subscribes to the encoded bytes of an image (Fresco's fetchEncodedImage), writes them to a file
 * in the image cache directory and hands over that file's uri and the image's format.
 */
abstract class ImageFileSubscriber : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

    abstract fun onSuccess(uri: Uri, imageFormat: ImageFormat)

    abstract fun onFailure(t: Throwable)

    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
        // Intermediate results of an unfinished source are skipped, so the file is written only
        // once, from the final bytes.
        if (!dataSource.isFinished) return
        val ref = dataSource.result
        if (ref == null) {
            onFailure(NullPointerException("image data null"))
            return
        }
        val file: File
        val imageFormat: ImageFormat
        try {
            // Each stream is opened on the same buffer, so the format check and the copy both read
            // from the start of the bytes.
            imageFormat = PooledByteBufferInputStream(ref.get()).use {
                ImageFormatChecker.getImageFormat(it)
            }
            // With no known extension the name falls back to jpg. A PNG fetched at 1700000000000
            // ms becomes save_1700000000000.png.
            val extension = imageFormat.fileExtension ?: "jpg"
            file = File(
                StoragePaths.CacheDirectories.ImageDirectories.getImageDir(),
                "save_${System.currentTimeMillis()}.$extension"
            )
            PooledByteBufferInputStream(ref.get()).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        } catch (e: Exception) {
            onFailure(e)
            return
        } finally {
            // Runs before either callback returns control, so the pooled buffer is released
            // whether writing succeeded or threw.
            CloseableReference.closeSafely(ref)
        }
        // Called outside the try, so an exception thrown by the subclass's onSuccess is not turned
        // into onFailure.
        onSuccess(Uri.fromFile(file), imageFormat)
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
        // Fresco may give no cause, so a fallback exception keeps onFailure's argument non-null.
        onFailure(dataSource.failureCause ?: IllegalStateException("image fetch failed"))
    }
}
