/*
 * Wraps a system toast so that callers keep a handle to show or cancel it.
 */
package toast

import android.content.Context
import android.widget.Toast

/**
 * The app's toast: a short system toast that can be cancelled before the next one shows.
 */
class CustomToast private constructor(private val toast: Toast) {

    fun show() = toast.show()

    fun cancel() = toast.cancel()

    companion object {
        // This is the only way to build one, since the constructor is private.
        fun make(context: Context, text: CharSequence): CustomToast =
            CustomToast(Toast.makeText(context, text, Toast.LENGTH_SHORT))
    }
}
