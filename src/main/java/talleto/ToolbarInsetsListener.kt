/*
 * Applies window insets to the VIP screen: the toolbar and header background grow by the status
 * bar height, and the root keeps content clear of the navigation bar.
 */
package talleto

import app.lanravel.fumos.R
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import li.etc.skycommons.os.getDimensionPixelSize2

class ToolbarInsetsListener(private val fragment: TalleToFragment) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(view: View, windowInsets: WindowInsetsCompat) {
        val statusBarInsets = windowInsets.systemWindowInsets
        fragment.binding.toolbar.let {
            // Top padding is replaced by statusBarInsets.top and the other sides are kept.
            it.setPadding(it.paddingLeft, statusBarInsets.top, it.paddingRight, it.paddingBottom)
        }
        val imageHeight = fragment.requireContext().getDimensionPixelSize2(R.dimen.vip_header_background_height)
        fragment.binding.backgroundView.let {
            it.layoutParams = it.layoutParams.apply {
                // For example, a 200 px header dimension with a 60 px status bar inset gives a 260
                // px background.
                height = imageHeight + statusBarInsets.top
            }
        }
        val navigationbarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Only the bottom padding changes here, taken from the navigation-bar insets rather than
        // the system-window insets used above.
        fragment.binding.root.updatePadding(bottom = navigationbarInsets.bottom)
    }
}
