/*
 * Wraps common file work with kotlin.io: UTF-8 text files, directory creation and clearing, quiet
 * closing, .nomedia markers and gzip inflation. Every method is static for Java callers and keeps
 * no state.
 */
package files

import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream

/**
 * The app's file helper: the JSON caches it keeps in files (UTF-8 text), directory upkeep, and
 * gzip decoding of compressed API bodies.
 */
object Decompressor {

    /** Writes [content] to [file] (created with its directories), replacing what it held. */
    @JvmStatic
    fun write(content: String, file: File) {
        // Parent directories are created first, so writing to a new nested path does not fail for
        // a missing directory.
        file.parentFile?.mkdirs()
        file.writeText(content, Charsets.UTF_8)
    }

    /** The text of [file], or null when there is no such file. */
    @JvmStatic
    fun read(file: File): String? {
        // A missing path and a directory both give null rather than an exception.
        if (!file.isFile) return null
        return file.readText(Charsets.UTF_8)
    }

    /** The whole of [input] as UTF-8 text; the caller closes the stream. */
    @JvmStatic
    fun readString(input: InputStream): String = input.bufferedReader(Charsets.UTF_8).readText()

    @JvmStatic
    fun delete(file: File): Boolean = file.delete()

    /** Deletes everything inside [dir], keeping the directory. */
    @JvmStatic
    fun clearDirectory(dir: File) {
        // listFiles returns null for a missing path or a non-directory, in which case nothing
        // happens.
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Makes sure the directory [file] goes in exists. */
    @JvmStatic
    fun ensureDir(file: File) {
        // The check skips mkdirs when the directory is already there.
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // Only IOException is swallowed. Any other exception from close still propagates.
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }

    /** Puts a `.nomedia` file in [dir], so media scanners skip its images. */
    @JvmStatic
    fun createNoMediaFile(dir: File) {
        try {
            // createNewFile leaves an existing .nomedia file untouched, and an IOException, such
            // as a missing directory, is ignored.
            File(dir, ".nomedia").createNewFile()
        } catch (_: IOException) {
        }
    }

    /** Inflates gzip [bytes] and returns them as UTF-8 text. */
    @JvmStatic
    fun uncompressGzipToString(bytes: ByteArray): String =
        GZIPInputStream(ByteArrayInputStream(bytes)).use { readString(it) }
}
