/*
 * Lifts the dialog's content above the keyboard, or above the navigation bar when no keyboard is
 * shown, by setting only the bottom padding of the content layout from the current insets.
 */
package app.composite

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.lanravel.fumos.ui.commentinput.CommentInputDialog

class WindowInsetsListener(val dialog: CommentInputDialog) :
    (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat) {
        val keyboardHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBarHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The keyboard inset replaces the navigation bar inset rather than adding to it. For
        // example, ime 0 with nav bar 48 gives 48, and ime 800 gives 800, not 848.
        val activeBottomOffset = if (keyboardHeight <= 0) navigationBarHeight else keyboardHeight
        dialog.binding.contentLayout.setPadding(
            dialog.binding.contentLayout.paddingLeft,
            dialog.binding.contentLayout.paddingTop,
            dialog.binding.contentLayout.paddingRight,
            activeBottomOffset
        )
    }
}
