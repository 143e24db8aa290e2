/*
 * Handles window insets for a tag page. The root view is padded down by the system window top
 * inset, and the list gets the navigation bar inset as its bottom padding. Both replace the old
 * values, so repeated dispatches do not stack. The same insets are then passed on through
 * AppHelpers.dispatchInsetsToChildren.
 */
package tag

import android.view.View
import utils.AppHelpers
import app.lanravel.fumos.ui.tag.TagPageFragment
import androidx.core.view.WindowInsetsCompat

class TagInsetsListener(
    private val fragment: TagPageFragment
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat) {
        val topInset: Int = insets.systemWindowInsets.top
        val bottomInset: Int = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
        fragment.binding.recyclerView.setPadding(
            fragment.binding.recyclerView.paddingLeft,
            fragment.binding.recyclerView.paddingTop,
            fragment.binding.recyclerView.paddingRight,
            bottomInset
        )
        AppHelpers.dispatchInsetsToChildren(fragment, insets)
    }
}
