/*
 * Shares a local image to WeChat through its SDK; when the file is missing it sends nothing and
 * reports an error instead.
 */
package share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import app.wxapi.ImageCompressor
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import entity.ShareEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the entity's local image to a WeChat chat ("weixin") or to Moments ("weixin_timeline").
 * WeChat reads the file through the app's FileProvider; the thumb is decoded off the main thread.
 */
suspend fun shareImageToWechat(shareEntity: ShareEntity, activity: Activity, imageCompressor: ImageCompressor) {
    val path = shareEntity.imageLocalPath
    // A null, empty or missing path calls the error callback and returns before any permission is
    // granted or any message is built.
    if (path.isNullOrEmpty() || !File(path).exists()) {
        imageCompressor.callBack.onError()
        return
    }
    val uri = FileProvider.getUriForFile(activity, imageCompressor.fileProvider, File(path))
    // WeChat's package can read the file uri only after this grant.
    activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val thumb = withContext(Dispatchers.IO) {
        // decodeFile gives null for a file it cannot decode, and the message is then sent with no
        // thumb.
        BitmapFactory.decodeFile(path)?.let {
            // The thumb is squeezed to a THUMB_SIZE square whatever the image's shape, then
            // compressed as JPEG at quality 80.
            imageCompressor.compressJpeg(
                Bitmap.createScaledBitmap(it, ImageCompressor.THUMB_SIZE, ImageCompressor.THUMB_SIZE, true), 80
            )
        }
    }
    val message = WXMediaMessage(WXImageObject().apply { imagePath = uri.toString() })
    message.thumbData = thumb
    // The last argument is true only for the Moments channel.
    imageCompressor.send(message, imageCompressor.appendTimestamp("img"), shareEntity.shareChannel == "weixin_timeline")
}
