/*
 * Applies insets on the liked-stories screen. The system window top inset becomes the root view's
 * top padding. The navigation bar bottom inset becomes the recycler view's bottom padding, so the
 * last rows can scroll clear of the bar. The insets are then passed on to the fragment's children.
 */
package app.ui.storylike

import android.view.View
import utils.AppHelpers
import app.lanravel.fumos.ui.storylist.like.StoryLikePageFragment
import androidx.core.view.WindowInsetsCompat

class StoryLikeInsetsListener(
    private val fragment: StoryLikePageFragment
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(
        view: View,
        windowInsetsCompat: WindowInsetsCompat
    ) {
        val top = windowInsetsCompat.systemWindowInsets.top
        // The bottom value comes only from navigation bars, while the top value uses all system
        // window insets.
        val bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Each padding value replaces the previous one rather than adding to it, so repeated
        // dispatches give the same result.
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        val recyclerView = fragment.binding.recyclerView
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            bottom,
        )
        AppHelpers.dispatchInsetsToChildren(fragment, windowInsetsCompat)
    }
}
