/*
 * Writes a bitmap to a file with the platform encoder, at the given format and quality.
 */
package compress

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapCompressor {
    /**
     * Set when the maker's native JPEG encoder ("sky-turbo", loaded below API 24) is in; the
     * encoding here is the platform's Bitmap.compress either way.
     */
    @JvmStatic
    var nativeLibraryLoaded: Boolean = false

    /** Encodes [bitmap] into the file at [path] (replaced if present) and returns that file. */
    @JvmStatic
    fun compress(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, path: String): File {
        val file = File(path)
        // Creates missing parent folders; if that fails, opening the stream throws.
        file.parentFile?.mkdirs()
        // use closes the stream even when compress fails; a false return from compress becomes an
        // IllegalStateException carrying the path.
        FileOutputStream(file).use { out ->
            check(bitmap.compress(format, quality, out)) { "bitmap compress failed: $path" }
        }
        return file
    }
}
