/*
 * Gives the home page's recycler view a bottom padding equal to the navigation bar's bottom inset,
 * while keeping its left, top and right padding.
 */
package homepage

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.lanravel.fumos.ui.home.page.HomePageFragment

class HomeInsetsListener(
	private val fragment: HomePageFragment
) : (View, WindowInsetsCompat) -> Unit {
	override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat) {
		// Only the navigation bar inset is read, so a status bar or keyboard inset does not change
		// the padding. For example, a 48px bar gives 48px of bottom padding.
		val bottomInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
		fragment.binding.recyclerView.setPadding(
			fragment.binding.recyclerView.paddingLeft,
			fragment.binding.recyclerView.paddingTop,
			fragment.binding.recyclerView.paddingRight,
			bottomInsets
		)
	}
}
