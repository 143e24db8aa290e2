/*
 * Fits the invite input screen around the system bars and the soft keyboard, acting as the
 * callback that a KeyboardVisibilityTracker invokes. The insets lambda pads the toolbar below the
 * status bar and the content above the keyboard, while the keyboard lambda scrolls to the code
 * field.
 */
package invite

import android.graphics.Rect
import androidx.core.view.updatePadding
import keyboard.insets.KeyboardVisibilityTracker
import androidx.core.view.WindowInsetsCompat

class InsetsListener(private val fragment: InviteInputFragment) : KeyboardVisibilityTracker.Callback {
    /**
     * Padding is replaced rather than added, so repeated inset passes never stack; with the
     * keyboard hidden the IME bottom is 0 and the content padding resets.
     */
    override val onApplyWindowInsetsListener: (WindowInsetsCompat) -> Unit = { insets: WindowInsetsCompat ->
        val statusBar = insets.systemWindowInsets.top
        val keyBoardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        fragment.binding.toolbar.updatePadding(
            top = statusBar
        )
        fragment.binding.contentLayout.updatePadding(
            bottom = keyBoardHeight
        )
    }

    override val softKeyBoardChangeListener: (Boolean, Int) -> Unit = { keyboardVisible: Boolean, _: Int ->
        val codeView = fragment.binding.inviteCodeView
        val location = IntArray(2)
        codeView.getLocationOnScreen(location)
        val rect = Rect(
            location[0],
            location[1],
            location[0] + codeView.width,
            location[1] + codeView.height,
        )
        // Bring the invite code field into view while the keyboard is shown
        if (keyboardVisible) {
            // Hiding the keyboard leaves the scroll position as it was.
            fragment.binding.scrollView.scrollTo(0, rect.top)
        }
    }
}
