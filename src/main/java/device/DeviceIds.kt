/*
 * Holds the device's identity and network state for the whole process. One instance, created
 * lazily under a lock, stores the latest value passed to setNetworkType. The companion reads
 * identifiers through DeviceUtil using the application context: androidId is computed once and
 * cached, while imei is read again on every access.
 */
package device

import app.lanravel.fumos.App
import li.etc.skycommons.os.DeviceUtil

/**
 * The device's identifiers (ANDROID_ID and, when readable, the IMEI), read from the system, and
 * the current network type, which NetworkMonitor keeps up to date (0 = no network).
 */
class DeviceIds private constructor() {

    /**
     * Volatile so that a type written from one thread is seen by reads on any other.
     */
    @Volatile
    private var currentNetworkType: Int = 0

    fun setNetworkType(type: Int) {
        currentNetworkType = type
    }

    companion object {
        val instance: DeviceIds by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceIds() }

        /** ANDROID_ID of this device, read once. */
        val androidId: String? by lazy { DeviceUtil.getAndroidId(App.context) }

        /** The IMEI, or null without READ_PHONE_STATE or carrier privileges. */
        val imei: String?
            get() = DeviceUtil.getImei(App.context)
    }
}
