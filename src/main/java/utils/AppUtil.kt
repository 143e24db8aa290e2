/*
 * Gathers helpers that size images against the screen, copy text to the clipboard with a toast,
 * format byte counts and find the install channel. getMaxHeight computes screen height minus 140dp
 * once and keeps it in cachedMaxHeight, and computeImageSize derives all its limits from that
 * value before passing ordinary shapes to fitSize. getAppFlavor reads the channel from the APK
 * signing block, then from the zip comment, and stores the outcome in ChannelCache.
 */
package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import channel.ChannelCache
import com.tencent.vasdolly.common.V1SchemeUtil
import com.tencent.vasdolly.common.verify.ApkSignatureSchemeV2Verifier
import li.etc.skycommons.os.getScreenMetrics
import com.tencent.vasdolly.common.V2SchemeUtil
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.util.Locale

object AppUtil {

    /**
     * A value of zero means the height has not been computed yet.
     */
    private var cachedMaxHeight: Int = 0

    /**
     * Clamps the width to minH..maxW, applying maxW first, then derives the height from the
     * original aspect ratio. For example, fitSize(400, 300, 2000, 800) gives w = 800 and h = 800 /
     * 1.333 = 600.
     */
    fun fitSize(width: Int, height: Int, maxW: Int, minH: Int): IntArray {
        val w = width.coerceAtMost(maxW).coerceAtLeast(minH)
        val h = (w / (width.toFloat() / height)).toInt()
        return intArrayOf(w, h)
    }

    fun copyToClipboard(context: Context, msg: String?, resId: Int?) {
        try {
            // Null or empty text returns before any toast is shown, and any exception below is
            // swallowed.
            if (msg == null || msg.isEmpty()) {
                return
            }
            val clipboardManager =
                context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    ?: return
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, msg))
            // A null resId falls back to the default copied message.
            ToastUtils.showToastResId(resId ?: R.string.text_copied)
        } catch (ignore: Exception) {

        }
    }

    fun getMaxHeight(context: Context): Int {
        if (cachedMaxHeight == 0) {
            val screenHeight = getScreenMetrics(context).height
            // Converts 140dp to pixels using the system display metrics, and the added 0.5 rounds
            // to the nearest pixel.
            val indicatorHeight =
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    140f,
                    Resources.getSystem().displayMetrics
                ) + 0.5f).toInt()
            cachedMaxHeight = screenHeight - indicatorHeight
        }
        return cachedMaxHeight
    }

    fun computeImageSize(context: Context, width: Int, height: Int): IntArray {
        // With a cached height of 2000, maxW is 2000, maxH is 5000 and minH is 800.
        val maxW = getMaxHeight(context)
        val maxH = (getMaxHeight(context) / 0.4f).toInt()
        val minH = (getMaxHeight(context) / 2.5f).toInt()

        // A zero side becomes a 1x1 input, so the result is a square of side minH.
        if (width == 0 || height == 0) {
            return fitSize(1, 1, maxW, minH)
        }
        val ratio = width.toFloat() / height
        // Only tall images at least twice as high as wide take this branch. For example, 300x1000
        // has ratio 0.3, so h = 1000 and w = 300. If w exceeded maxW, the width would be capped
        // and the height recomputed from the same ratio.
        return if (width < height && ratio <= 0.5f) {
            var h = height.coerceAtMost(maxH)
            var w = (h * ratio).toInt()
            if (w > maxW) {
                h = (maxW / ratio).toInt()
                w = maxW
            }
            intArrayOf(w, h)
        } else {
            fitSize(width, height, maxW, minH)
        }
    }

    fun formatFileSize(size: Long): String {
        if (size < 1024) {
            return "$size B"
        }
        if (size < 1024 * 1024) {
            return "${size / 1024} KB"
        }
        // z is the base-1024 logarithm of the size, and its integer part picks the unit letter.
        // For example, 1048576 gives z = 2, which selects "M" and prints "1.00 MB".
        val z = java.lang.Math.log(size.toDouble()) / java.lang.Math.log(1024.0)
        val str = "KMGTPE"[z.toInt() - 1] + ""
        return String.format(
            Locale.ENGLISH,
            "%.2f %sB",
            size / java.lang.Math.pow(1024.0, z.toInt().toDouble()),
            str
        )
    }

    fun getAppFlavor(): String {

        val context = App.context
        // The lookup runs while the cache is null, so a failed lookup is tried again on the next
        // call.
        if (ChannelCache.channel == null) {
            var channel: String? = null
            val src = getSafeApkPath(context)
            val srcApkFile = File(src)
            println("try to read channel info from apk : ${srcApkFile.absolutePath}")
            channel = getChannelFromApkV2(srcApkFile)
            if (channel == null) {
                val src = getSafeApkPath(context)
                val srcApkFile = File(src)
                try {
                    channel = V1SchemeUtil.readChannel(srcApkFile)
                } catch (ignore: Exception) {
                    println("APK : ${srcApkFile.absolutePath} not have channel info from Zip Comment")
                }
            }
            ChannelCache.channel = channel
        }
        // A null or empty channel is reported as "dev".
        return if (ChannelCache.channel?.isEmpty() != false) {
            "dev"
        } else {
            ChannelCache.channel!!
        }
    }

    private fun getSafeApkPath(context: Context): String? {
        return try {
            context.applicationInfo?.sourceDir
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    // Reads the channel stored in the APK signing block under id -2012129793
    private fun getChannelFromApkV2(apkFile: File): String? {
        if (!apkFile.exists() || !apkFile.isFile) {
            return null
        }
        // An IO error or a missing signing block both leave the map null, so the lookup below
        // yields null.
        val idValueMap: Map<Int, ByteBuffer>? = try {
            V2SchemeUtil.getAllIdValue(V2SchemeUtil.getApkSigningBlock(apkFile))
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: ApkSignatureSchemeV2Verifier.SignatureNotFoundException) {
            println("APK : ${apkFile.absolutePath} not have apk signature block")
            null
        }
        println("getByteBufferValueById , destApk ${apkFile.absolutePath} IdValueMap = $idValueMap")
        val buffer = idValueMap?.get(-2012129793)
        println("getByteValueById , id = -2012129793 , value = $buffer")
        // Copies only the bytes between position and limit, shifted by arrayOffset, so a buffer
        // that views part of a larger array returns just its own value.
        val bytes = buffer?.let {
            it.array().copyOfRange(it.position() + it.arrayOffset(), it.limit() + it.arrayOffset())
        }
        return try {
            // An empty value is treated the same as having no channel.
            if (bytes != null && bytes.isNotEmpty()) {
                String(bytes, Charsets.UTF_8)
            } else {
                null
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }
}
