/*
 * Produces a share thumbnail from an optional URI. It falls back to the app logo when there is no
 * URI, a local file cannot be decoded, or a download does not succeed. Remote images are
 * downloaded into the share cache, decoded at a scaled size and transformed before being emitted.
 */
package app.share2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.lanravel.fumos.ui.share.AppShareActivity
import download.DownloadClient
import download.DownloadResult
import java.io.FileInputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.yield
import li.etc.skycommons.view.BitmapUtils
import shareutil.ShareImageUtils
import app.storage.StoragePaths

class ThumbnailBitmapFlow(
    private val thumbUri: Uri?,
    private val activity: AppShareActivity
) {
    fun create(): Flow<Bitmap> = flow {
        val uri = thumbUri
        if (uri == null || uri == Uri.EMPTY) {
            emit(AppShareActivity.getLogoBitmap(activity))
            return@flow
        }
        if (uri.scheme == "file") {
            val bitmap = runCatching {
                FileInputStream(uri.path).use { BitmapFactory.decodeStream(it) }
            }.getOrNull() ?: AppShareActivity.getLogoBitmap(activity)
            emit(bitmap)
            return@flow
        }
        val destinationFile = StoragePaths.CacheDirectories.ShareDirectories.getThumbnailJpg()
        // Only the final download state is kept. An empty flow gives null, which also falls back
        // to the logo.
        val downloadResult = DownloadClient.download(uri.toString(), destinationFile).lastOrNull()
        if (downloadResult !is DownloadResult.Success) {
            emit(AppShareActivity.getLogoBitmap(activity))
            return@flow
        }
        val path = destinationFile.absolutePath
        // single() throws unless the decode flow emits exactly one bitmap.
        val scaled = ShareImageUtils.decodeScaledBitmap(path, 400).single()
        yield()
        emit(BitmapUtils.transform(scaled))
    }
}
