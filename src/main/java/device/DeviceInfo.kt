/*
 * Builds a device fingerprint for network requests: userAgent combines the SDK level,
 * Base64-encoded model and manufacturer, the vendor ROM tag from roomType, screen metrics and a
 * hashed device id. The user agent and the id are cached once built, while screenInfo reads system
 * resources on every call. roomType probes vendor properties once through getSystemProperty, and
 * callers share one object through the companion's instance.
 */
package device

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.util.Base64
import utils.AppUtil
import li.etc.common.codec.Encoding

/**
 * for collecting information on the device where the app is operating.
 *
 * 当前设备信息。
 */
class DeviceInfo {

    private var uniqueIdCache: String? = null
    internal var userAgentCache: String? = null

    val userAgent: String?
        get() {
            // The string is rebuilt only while the cache is null or empty, so later screen or id
            // changes never reach an already built user agent.
            if (userAgentCache.isNullOrEmpty()) {
                // Null model or manufacturer becomes an empty string, and NO_WRAP keeps the
                // encoded values free of line breaks.
                val manufacturer = buildManufacturer.orEmpty().toByteArray(Charsets.UTF_8)
                val builder = StringBuilder().apply {
                    append("Android/")
                        .append(buildSdk)
                        .append(";Build/")
                        .append(Base64.encodeToString(buildModel.orEmpty().toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
                        .append(";Manufacturer/")
                        .append(Base64.encodeToString(manufacturer, Base64.NO_WRAP))
                        .append(";Os/")
                        .append(roomType)
                        .append(";Screen/")
                        .append(screenInfo)
                        .append(";Uid/").append(uniqueId)
                }
                userAgentCache = "Fumos/1.05.13.${AppUtil.getAppFlavor()} " +
                        "($builder)"
            }
            return userAgentCache
        }
    val uniqueId: String?
        get() {
            // Joins the IMEI (empty when missing) and the Android ID with ';;', hashes the bytes
            // with Encoding.md5 and keeps the hex form.
            if (uniqueIdCache.isNullOrEmpty()) {
                val str = "${DeviceIds.imei.orEmpty()};;${DeviceIds.androidId}"
                val bytes = str.toByteArray(Charsets.UTF_8)
                val encodeMd5 = Encoding.md5(bytes)
                uniqueIdCache = Encoding.toHex(encodeMd5)
            }
            return uniqueIdCache
        }
    val screenInfo: String
        get() {
            val displayMetrics = Resources.getSystem().displayMetrics
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            // For example densityDpi 440 on a 1080 by 2400 display gives '440dpi-1080x2400'.
            return "${displayMetrics.densityDpi}dpi-${width}x${height}"
        }

    /**
     * 操作系统中厂商定制类型
     */
    val roomType: String by lazy {
        // Checks run in order and the first property with a non-empty value wins; a device
        // matching none gets 'other'.
        when {
            // 小米，判断系统属性标志是否存在
            getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty().not() -> {
                "miui"
            }
            // 华为，判断系统属性标志是否存在
            getSystemProperty("ro.build.version.emui").isNullOrEmpty().not() -> {
                "emui"
            }
            // OPPO，判断系统属性标志是否存在
            getSystemProperty("ro.build.version.opporom").isNullOrEmpty().not() -> {
                "coloros"
            }
            // VIVO，判断系统属性标志是否存在
            getSystemProperty("ro.vivo.os.version").isNullOrEmpty().not() -> {
                "funtouchos"
            }
            // 魅族，判断系统属性标志是否存在
            getSystemProperty("ro.build.flyme.version").isNullOrEmpty().not() -> {
                "flyme"
            }
            else -> {
                "other"
            }
        }
    }

    @SuppressLint("PrivateApi")
    fun getSystemProperty(prop: String): String? {
        // Calls the hidden SystemProperties.get by reflection with a null default; a non-String
        // result becomes null through the safe cast, and any thrown error is printed and also
        // yields null.
        return try {
            (Class.forName("android.os.SystemProperties")
                .getDeclaredMethod("get", String::class.java, String::class.java)
                .invoke(null, prop, null) as? String)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            throwable.message
            null
        }
    }

    val buildSdk: String
        get() = Build.VERSION.SDK_INT.toString()
    val buildManufacturer: String?
        get() = Build.MANUFACTURER
    val buildModel: String?
        get() = Build.MODEL

    companion object {
        /**
         * Synchronized lazy creation builds the shared DeviceInfo once, on first access.
         */
        val instance: DeviceInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceInfo()
        }
    }
}
