package keyboard.insets

import android.view.View
import androidx.core.view.ViewCompat
import app.callbacks.ResultCallback
import androidx.core.view.WindowInsetsCompat

class KeyboardVisibilityTracker(
    val callback: Callback
) {

    var imeVisible = false

    // -1 until the first layout pass records the view height
    var lastHeight = -1

    /**
     * Notifies the callback, then returns the same insets it received.
     */
    val insetsListener: (View, WindowInsetsCompat) -> WindowInsetsCompat = { _, insets ->
        callback.onApplyWindowInsetsListener.invoke(insets)
        insets
    }

    /**
     * Follows the view's insets: [ResultCallback] hands each dispatch to the callback and tells it
     * when the keyboard shows or hides.
     */
    fun watch(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, ResultCallback(this, 6))
    }

    interface Callback {
        val onApplyWindowInsetsListener: (WindowInsetsCompat) -> Unit
        val softKeyBoardChangeListener: (Boolean, Int) -> Unit
    }

    companion object {
        private val windowInsetAvailable = true

        /**
         * Always returns true, because the backing value is fixed.
         */
        fun isWindowInsetAvailable(): Boolean {
            return windowInsetAvailable
        }
    }
}
