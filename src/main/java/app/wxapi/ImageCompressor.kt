package app.wxapi

import android.graphics.Bitmap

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

    companion object {
    }

    interface Callback2 {
        fun onSuccess()
        fun onError()
    }
}
