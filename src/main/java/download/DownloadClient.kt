/*
 * Holds a lazily created shared OkHttp client and offers a download flow and a file copy. The
 * client is built once under a lock and published through a volatile field. The copy moves bytes
 * channel to channel rather than through a buffer.
 */
package download

import app.http.JsonRequestBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.internal.closeQuietly

class DownloadClient private constructor(
    val client: OkHttpClient
) {
    class EmptyHolder

    companion object {
        @Volatile
        private var instance: DownloadClient? = null

        /**
         * The shared client for file downloads (a plain OkHttp client, no API headers), made on
         * first use.
         */
        fun getInstance(): DownloadClient = instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both missed the first
            // check from each building a client.
            instance ?: DownloadClient(OkHttpClient()).also { instance = it }
        }

        fun download(
            url: String,
            file: File
        ): Flow<Any> {
            val builder = JsonRequestBuilder(url)
            return flow {
                FileDownloadFlow(
                    file,
                    builder.get()
                )
            }
        }

        /**
         * 复制文件
         **/
        fun copyFile(source: File, target: File) {
            var inChannel: FileChannel? = null
            var outChannel: FileChannel? = null
            try {
                inChannel = FileInputStream(source).channel
                outChannel = FileOutputStream(target).channel
                outChannel.transferFrom(inChannel, 0, inChannel.size())
            } finally {
                // Both channels are closed even when opening the target or the transfer throws,
                // and the exception still reaches the caller.
                inChannel?.closeQuietly()
                outChannel?.closeQuietly()
            }
        }
    }
}
