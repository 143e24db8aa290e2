package keyboard.insets

import android.view.View
import androidx.core.view.ViewCompat
import app.callbacks.ResultCallback
import androidx.core.view.WindowInsetsCompat as p0_2

class KeyboardVisibilityTracker(
    val callback: Callback
) {

    var imeVisible = false

    // -1 until the first layout pass records the view height
    var lastHeight = -1

    /**
     * Notifies the callback, then returns the same insets it received.
     */
    val insetsListener: (View, p0_2) -> p0_2 = { _, insets ->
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
        val onApplyWindowInsetsListener: (p0_2) -> Unit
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
