/*
 * Insets callback that copies the system-bar top and bottom insets into the welcome page's root
 * padding.
 */
package onboarding

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.welcome.WelcomeActivity

/**
 * Pads the welcome page by the system bars, so its content clears the status and navigation bars
 * of the transparent window.
 */
class InsetsListener(private val activity: WelcomeActivity) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Padding is set to the insets, not added to them, so repeated calls do not stack. It
        // always targets the binding root, whatever view is passed.
        activity.binding.root.updatePadding(top = bars.top, bottom = bars.bottom)
    }
}
