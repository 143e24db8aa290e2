package app.wxapi

import android.graphics.Bitmap

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream

class ImageCompressor(val callBack: Callback2) : WxApiManager() {

    /**
     * size is the JPEG quality passed to Bitmap.compress, from 0 to 100.
     */
    fun compressJpeg(bm: Bitmap, size: Int): ByteArray {
        val stream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, size, stream)
        val result = stream.toByteArray()
        try {
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Appends epoch milliseconds, so "img" becomes "img" followed by a 13-digit number.
     */
    fun appendTimestamp(defaultName: String): String {
        return "$defaultName${System.currentTimeMillis()}"
    }

    /**
     * Sends a web page card to a WeChat chat, or to Moments when timeline is set. The callback
     * hears whether WeChat took the request.
     */
    fun shareWebPage(bitmap: Bitmap?, url: String?, title: String?, desc: String?, timeline: Boolean) {
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        message.title = title
        message.description = desc
        // WeChat refuses thumbs over 32 KB, so the card's thumb is brought down first.
        if (bitmap != null) {
            message.thumbData = compressJpeg(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), 80)
        }
        send(message, appendTimestamp("webpage"), timeline)
    }

    fun send(message: WXMediaMessage, transaction: String, timeline: Boolean) {
        val req = SendMessageToWX.Req()
        req.transaction = transaction
        req.message = message
        req.scene = if (timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        if (api?.sendReq(req) == true) callBack.onSuccess() else callBack.onError()
    }

    companion object {
        const val THUMB_SIZE = 150
    }

    interface Callback2 {
        fun onSuccess()
        fun onError()
    }
}
