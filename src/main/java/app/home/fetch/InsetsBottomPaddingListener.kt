/*
 * Invoked with a view and its window insets, it copies the navigation bar's bottom inset into that
 * view's bottom padding and leaves the other paddings as they are.
 */
package app.home.fetch

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.home.HomeFragment

/**
 * Keeps Home's tab bar above the navigation bar: the root's bottom padding follows that inset.
 */
class InsetsBottomPaddingListener(
    private val fragment: HomeFragment
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat) {
        // When the fragment is no longer added, the call returns without touching the padding.
        if (!fragment.isAdded) return
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
    }
}
