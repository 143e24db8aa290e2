/*
 * Applies window insets to the search screen by padding the view's top with the system window
 * inset and styling the navigation bar from the same insets.
 */
package search.ui

import app.lanravel.fumos.R
import android.view.View
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.search.SearchActivity
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.isNightMode
import androidx.core.view.WindowInsetsCompat

class SearchInsetsLambda(
    private val activity: SearchActivity
) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat) {
        // Only the top padding changes; the other sides keep their values.
        view.updatePadding(
            top = windowInsetsCompat.systemWindowInsets.top
        )
        // Light appearance is requested only outside night mode.
        WindowStyler.applyNavigationBarInsets(
            mWindow = activity.window,
            windowInsets = windowInsetsCompat,
            windowLightAppearance = R.color.v5_navigation_bar,
            isLightAppearance = activity.resources.isNightMode.not()
        )
    }
}
