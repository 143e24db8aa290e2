/*
 * Loads native libraries through NativeLoader: msaoaidsec only on devices OaidHelper supports, cpt
 * always, and sky-turbo only below API 24.
 */
package app.startup

import android.content.Context
import android.os.Build
import app.lanravel.fumos.initializer.ApplicationInitializer
import compress.BitmapCompressor
import nativelib.NativeLoader
import device.oaid.OaidHelper

class DeviceSecurityInitTask(
    private val initializer: ApplicationInitializer,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (OaidHelper.isSupportDevice()) {
            NativeLoader.loadLibrary(context, "msaoaidsec")
        }
        NativeLoader.loadLibrary(context, "cpt")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // A thrown Exception only prints its trace and leaves
            // BitmapCompressor.nativeLibraryLoaded unchanged, because the flag is set only after
            // the load returns.
            try {
                NativeLoader.loadLibrary(context, "sky-turbo")
                BitmapCompressor.nativeLibraryLoaded = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
