/*
 * Insets callback that sets the receiving view's top and bottom padding to the system-bar insets;
 * the left and right padding stay as they were.
 */
package r3

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.account.bind.AccountBindActivity

/**
 * Keeps the content of [activity] clear of the status and navigation bars: the system-bar insets
 * become the top and bottom padding of the view they are applied to.
 */
class WindowInsetsCallback(
    private val activity: AccountBindActivity
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Set, not added, so repeated inset passes do not stack.
        view.updatePadding(top = bars.top, bottom = bars.bottom)
    }
}
