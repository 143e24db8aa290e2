/*
 * Writes a throwable's message and stack trace at error level under one fixed tag.
 */
package log

import android.util.Log

/** The app's error log. */
object Logger {
    private const val TAG = "Fumos"

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
