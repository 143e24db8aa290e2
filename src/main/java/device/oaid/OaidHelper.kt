/*
 * Prepares the MSA identifier SDK and receives the device's OAID from it. initCert loads the
 * native library and gives the SDK a certificate, preferring the first file in the downloaded
 * certificate directory over a bundled asset. It records success in certInitialized so later calls
 * return early. OaidListener takes the SDK's callback, stores a non-empty OAID, starts an upload
 * unless the sent flag is set, and reports the value to the tracker.
 */
package device.oaid

import android.content.Context
import android.os.Build
import analytics.TrackerImpl
import app.coroutine2.AppScope
import app.install.UploadDeviceIdTask
import app.net.KeyValueStore
import app.storage.StoragePaths
import app.lanravel.fumos.App
import com.alibaba.fastjson.JSONObject
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import kotlinx.coroutines.launch
import java.io.FileInputStream
import nativelib.NativeLoader
import files.Decompressor

object OaidHelper {

    /**
     * Set only from InitCert's result; it stays false after any thrown failure, so the next
     * initCert call tries again.
     */
    var certInitialized = false

    fun initCert(context: Context) {
        if (!isSupportDevice()) {
            return
        }

        @Suppress("TooGenericExceptionCaught")
        try {
            if (certInitialized) {
                return
            }

            // Loaded before the certificate is handed to the SDK through InitCert.
            NativeLoader.loadLibrary(context, "msaoaidsec")

            // A downloaded certificate takes precedence over the bundled asset
            val certFile = StoragePaths.FilesDirectories.CertDirectories.getCertDir()
                .listFiles()
                ?.firstOrNull()

            val Pem = if (certFile != null && certFile.exists()) {
                FileInputStream(certFile).use { Decompressor.readString(it) }
            } else {
                App.context.assets.open("app.lanravel.fumos20220507").use { Decompressor.readString(it) }
            }

            certInitialized = MdidSdkHelper.InitCert(App.context, Pem)
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns false only on API 21 when the brand contains "vivo" (case-sensitive); every other
     * device counts as supported, and initCert does nothing when this is false.
     */
    fun isSupportDevice() : Boolean {
        // Build.VERSION_CODES.LOLLIPOP
        if (Build.VERSION.SDK_INT == 21) {
            val brand = Build.BRAND ?: ""
            if (brand.contains("vivo")) {
                return false
            }
        }
        return true
    }

    class OaidListener : IIdentifierListener {
        override fun onSupport(supplier: IdSupplier?) {
            if (supplier == null) {
                return
            }

            @Suppress("TooGenericExceptionCaught")
            try {
                // An unsupported supplier gives null, so both that case and an empty OAID end the
                // callback before anything is stored.
                val oaid = if (supplier.isSupported) supplier.oaid else null
                if (oaid.isNullOrEmpty()) {
                    return
                }

                KeyValueStore.putString2("device_oaid", oaid)

                if (!KeyValueStore.getBoolean2("device_oaid_sent", false)) {
                    AppScope.launch {
                        UploadDeviceIdTask(oaid).run()
                    }
                }

                TrackerImpl.getInstance().handleResponse(
                    JSONObject().apply {
                        put("oaid", oaid)
                    }
                )
                TrackerImpl.getInstance().handleError("OAID")
            } catch (e: Exception) {
                e.message
            }
        }
    }
}
