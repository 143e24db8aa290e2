/*
 * Static helpers that read device identifiers, network addresses and whether the process runs a
 * 64-bit ABI. When permission, API level or hardware leave a value unavailable, they mostly return
 * null. The network helpers walk NetworkInterface enumerations, print any exception and fall back
 * to null. getMacAddress uses formatMacAddress to turn hardware bytes into colon-separated hex.
 */
package li.etc.skycommons.os

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.system.Os
import android.telephony.TelephonyManager
import app.context.ContextHelper
import java.net.NetworkInterface
import java.util.Enumeration

object DeviceUtil {

    /**
     * 获得设备Id
     *
     * @return 设备Id
     */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(
            context.applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * 获得imei号
     *
     * @return imei号
     */
    @JvmStatic
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getImei(context: Context): String? {
        // Without READ_PHONE_STATE the telephony service is not queried at all.
        if (ContextHelper.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null
        }

        val telephonyManager: TelephonyManager = context.applicationContext.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return null
        // Above API 28, an IMEI is read only when the app has carrier privileges. API 26 to 28
        // read imei directly, and older releases use deviceId.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (!telephonyManager.hasCarrierPrivileges()) {
                return null
            }
            telephonyManager.imei
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            telephonyManager.imei
        } else {
            telephonyManager.deviceId
        }
    }

    /**
     * 获得本机ip地址
     */
    @JvmStatic
    fun getLocalIpAddress(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces != null && interfaces.hasMoreElements()) {
                val niFace = interfaces.nextElement()
                val enumIpAddr = niFace.inetAddresses
                while (enumIpAddr != null && enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun getMacAddress(): String? {
        // On API 30 and above no interface is read and the result is always null.
        if (Build.VERSION.SDK_INT >= 30) {
            return null
        }

        var wlanMac: String? = null
        var ethernetMac: String? = null
        try {
            val enumeration: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
            while (enumeration?.hasMoreElements() == true) {
                val networkInterface = enumeration.nextElement()
                when (networkInterface.name) {
                    "wlan0" -> {
                        wlanMac = formatMacAddress(networkInterface.hardwareAddress)
                        // A non-empty wlan0 address ends the scan. eth0 is used only when wlan0 is
                        // missing or yields an empty string.
                        if (wlanMac?.isNotEmpty() == true) {
                            break
                        }
                    }
                    "eth0" -> {
                        ethernetMac = formatMacAddress(networkInterface.hardwareAddress)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (!wlanMac.isNullOrEmpty()) {
            wlanMac
        } else if (!ethernetMac.isNullOrEmpty()) {
            ethernetMac
        } else {
            null
        }
    }

    @JvmStatic
    fun isSupport64Abi(): Boolean {
        // API 23 and above ask Process.is64Bit. Older releases check whether the path of the
        // running executable contains "64", and fall back to os.arch if readlink fails.
        if (Build.VERSION.SDK_INT >= 23) {
            return Process.is64Bit()
        }

        return try {
            Os.readlink("/proc/self/exe").contains("64")
        } catch (e: Exception) {
            val arch = System.getProperty("os.arch")
            arch?.contains("64") == true
        }
    }

    internal fun formatMacAddress(address: ByteArray): String {
        val stringBuilder = StringBuilder()
        // An empty array gives an empty string, which getMacAddress treats the same as no address.
        if (null == address || address.isEmpty()) {
            return stringBuilder.toString()
        }
        for (b in address) {
            // Each byte becomes two uppercase hex digits and a colon; e.g. bytes 0x0A, 0xFF give
            // "0A:FF:" before the trailing colon is removed.
            stringBuilder.append(String.format("%02X:", b))
        }
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        return stringBuilder.toString()
    }
}
