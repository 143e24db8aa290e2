/*
 * Applies window insets to the read-log page. The root view gets top padding from the system
 * window insets and keeps its other padding. The recycler view gets fixed padding of 2dp at the
 * sides and 10dp at the top, plus bottom padding equal to the navigation bar height. The insets
 * are then passed on to the fragment's children through AppHelpers.
 */
package readlog.ui

import android.view.View
import utils.AppHelpers
import app.lanravel.fumos.ui.storylist.readlog.ReadLogPageFragment
import androidx.core.view.WindowInsetsCompat

class ReadLogInsetsListener(private val fragment: ReadLogPageFragment) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat) {
        val systemBarInsets = windowInsetsCompat.systemWindowInsets
        val systemBarInsetsBottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(view.paddingLeft, systemBarInsets.top, view.paddingRight, view.paddingBottom)
        with(fragment.binding.recyclerView) {
            setPadding(
                AppHelpers.dpToPxInt(2),
                AppHelpers.dpToPxInt(10),
                AppHelpers.dpToPxInt(2),
                systemBarInsetsBottom.bottom
            )
        }
        AppHelpers.dispatchInsetsToChildren(fragment, windowInsetsCompat)
    }
}
