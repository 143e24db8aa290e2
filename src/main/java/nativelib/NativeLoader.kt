/*
 * Wraps System.loadLibrary so that a missing library becomes a warning; System.loadLibrary maps
 * the name to lib<name>.so, which the log text mirrors.
 */
package nativelib

import android.content.Context
import android.util.Log

/**
 * Loads the app's native libraries by name. A library the device lacks is reported in the log
 * rather than ending the start; code that needs it fails when it is called.
 */
object NativeLoader {

    fun loadLibrary(context: Context, name: String) {
        try {
            System.loadLibrary(name)
        } catch (e: UnsatisfiedLinkError) {
            Log.w("NativeLoader", "lib$name is not available in ${context.packageName}", e)
        }
    }
}
