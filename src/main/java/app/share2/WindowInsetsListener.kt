/*
 * Applies window insets to the owner's layout. The root view's top padding follows the system bar
 * inset. The content layout's bottom padding is 40dp plus the navigation bar inset.
 */
package app.share2

import android.view.View
import utils.AppHelpers
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener(private val owner: InvitePosterFragment) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(
        view: View,
        insets: WindowInsetsCompat
    ) {
        val systemBarsInsets = insets.systemWindowInsets
        owner.binding.root.setPadding(
            owner.binding.root.paddingLeft,
            systemBarsInsets.top,
            owner.binding.root.paddingRight,
            owner.binding.root.paddingBottom
        )
        val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Top and bottom padding are set outright on every call rather than added, so repeated
        // inset dispatches do not pile up. For example, if dpToPxInt(40) gives 80 and the nav bar
        // is 48px, the bottom padding is 128px.
        owner.binding.contentLayout.setPadding(
            owner.binding.contentLayout.paddingLeft,
            owner.binding.contentLayout.paddingTop,
            owner.binding.contentLayout.paddingRight,
            AppHelpers.dpToPxInt(40) + navBarInsets.bottom
        )
    }
}
