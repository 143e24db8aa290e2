/*
 * Spreads window insets over the leaderboard page. The given view takes the system window top
 * inset as its top padding. The recycler view takes the navigation bar bottom inset as its bottom
 * padding. The insets are then passed on through AppHelpers.dispatchInsetsToChildren.
 */
package leaderboard

import android.view.View
import utils.AppHelpers
import androidx.core.view.WindowInsetsCompat
import app.lanravel.fumos.ui.leaderboard.LeaderBoardPageFragment

class WindowInsetsListener(private val fragment: LeaderBoardPageFragment) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat) {
        val sysBarInsets = windowInsetsCompat.systemWindowInsets
        // Only the top padding changes; the other sides keep their current values.
        view.setPadding(view.paddingLeft, sysBarInsets.top, view.paddingRight, view.paddingBottom)

        with(fragment) {
            val recyclerView = binding.recyclerView
            recyclerView.setPadding(
                recyclerView.paddingLeft, recyclerView.paddingTop,
                recyclerView.paddingRight,
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            AppHelpers.dispatchInsetsToChildren(this, windowInsetsCompat)
        }
    }
}
