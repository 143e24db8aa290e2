/*
 * Pushes the landing screen's content below the top system inset, while keeping its left, right
 * and bottom padding.
 */
package app.click

import android.view.View
import app.lanravel.fumos.ui.account.login.LandingActivity
import androidx.core.view.WindowInsetsCompat

class LandingInsetsPadder(private val activity: LandingActivity) :
    Function2<View, WindowInsetsCompat, Unit> {

    // Pads the activity's content layout, not the view the insets were dispatched to
    override fun invoke(v: View, insets: WindowInsetsCompat) {
        // The binding is read on each call, so it must already be set when insets are dispatched.
        val contentLayout = activity.binding.contentLayout
        val systemBarsInsets = insets.systemWindowInsets
        contentLayout.setPadding(
            contentLayout.paddingLeft,
            systemBarsInsets.top,
            contentLayout.paddingRight,
            contentLayout.paddingBottom
        )
    }
}
