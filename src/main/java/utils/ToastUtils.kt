/*
 * Shows text through one CustomToast at a time using the application context. Each new message
 * records its show time, and the previous toast is cancelled if it was shown less than 4000 ms
 * earlier. The other show methods all route into showToast.
 */
package utils

import android.os.SystemClock
import app.lanravel.fumos.App
import toast.CustomToast

object ToastUtils {

    private var currentToast: CustomToast? = null
    private var lastShowTime: Long = 0

    fun showToast(msg: CharSequence?) {
        if (msg == null || msg.isEmpty()) {
            return
        }
        // Only cancel the previous toast while it may still be showing
        currentToast?.let {
            // For example, a toast shown 3000 ms ago is cancelled, while one shown 5000 ms ago is
            // left alone.
            if (SystemClock.uptimeMillis() - lastShowTime < 4000L) {
                it.cancel()
            }
        }
        lastShowTime = SystemClock.uptimeMillis()
        currentToast = CustomToast.make(App.context, msg)
        currentToast?.show()
    }

    fun showToastResId(resId: Int) {
        // Resolves the resource text and goes through the same empty check and cancel logic.
        showToast(App.context.getText(resId))
    }

    fun show(msg: CharSequence?) = showToast(msg)

    fun show(resId: Int) = showToastResId(resId)

    fun showRes(resId: Int) = showToastResId(resId)
}
