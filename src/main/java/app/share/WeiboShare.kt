/*
 * Shares text, an optional local image and an optional web-page card through the Weibo SDK. The
 * constructor creates the IWBAPI and registers the app right away, so registration is done before
 * share can be called. share builds a WeiboMultiMessage piece by piece and hands it to
 * wbApi.shareMessage at the end. On newer Android versions the image step first copies the file
 * into app storage.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import files.Decompressor
import com.sina.weibo.sdk.api.MultiImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.content.FileProvider
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.UUID

class WeiboShare(context: Context) {
    private val APP_KEY = "YOUR_WEIBO_APP_KEY"
    private val REDIRECT_URL = "https://api.sample.example"
    private val SCOPE = "follow_app_official_microblog"
    val wbApi: IWBAPI = WBAPIFactory.createWBAPI(context)


    init {
        //向微博注册应用
        wbApi.registerApp(context, AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE))
    }

    @JvmOverloads
    fun share(activity: Activity, text: String, imagePath: String? = null, webPage: WebPageInfo? = null) {
        val weiboMessage = WeiboMultiMessage()

        weiboMessage.textObject = TextObject().apply {
            this.text = text
        }

        if (!imagePath.isNullOrEmpty()) {
            val multiImageObject = MultiImageObject()
            var uriForFile: Uri
                // From API 24 the image is copied under the app's external files dir and exposed
                // as a content URI. Older versions pass a file URI to the original path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val sourceFile = File(imagePath)
                    // Without an external files dir the whole share is abandoned, not just the
                    // image.
                    val destDir = activity.getExternalFilesDir(null) ?: return
                    // The name is fixed, so each share overwrites the previous copy.
                    val destFile = File(destDir, "weiboshare")
                    Decompressor.ensureDir(destFile)

                    var inChannel: FileChannel? = null
                    var outChannel: FileChannel? = null
                    try {
                        inChannel = FileInputStream(sourceFile).getChannel()
                        outChannel = FileOutputStream(destFile).getChannel()

                        // Copies the whole source from position 0. Any failure is logged and
                        // returns before shareMessage, so nothing is shared.
                        outChannel.transferFrom(inChannel, 0, inChannel.size())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    } finally {
                        Decompressor.closeQuietly(inChannel)
                        Decompressor.closeQuietly(outChannel)
                    }

                    // The URI points at the copy, not at imagePath.
                    uriForFile = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(destFile.getAbsolutePath()));
                } else {
                    uriForFile = Uri.fromFile(File(imagePath))
                }


            val list = ArrayList<Uri>()
            list.add(uriForFile)
            multiImageObject.imageList = list;
            weiboMessage.multiImageObject = multiImageObject
        }

        if (webPage != null) {
            val mediaObject = WebpageObject()
            // Each share gets a fresh random id.
            mediaObject.identify = UUID.randomUUID().toString();
            mediaObject.title = webPage.title
            mediaObject.description = webPage.description
            // A compression failure is only logged; the card is still sent, just without a
            // thumbnail.
            try {
                ByteArrayOutputStream()
                    .use { output ->
                        webPage.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                        mediaObject.thumbData = output.toByteArray();
                    }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            mediaObject.defaultText = webPage.title
            mediaObject.actionUrl = webPage.url
            weiboMessage.mediaObject = mediaObject
        }
        wbApi.shareMessage(activity, weiboMessage, true)
    }

    fun isWbAppInstalled(): Boolean {
        return wbApi.isWBAppInstalled
    }

    /**
     * Only bitmap is non-null; it is compressed into the card's thumbnail.
     */
    data class WebPageInfo(val title: String?, val description: String?, val bitmap: Bitmap, val url: String?)

}
