/*
 * A function object that refreshes the home page's paging each time it is invoked.
 */
package homepage

import app.lanravel.fumos.ui.home.page.HomePageFragment

class HomePageRefreshAction(
	private val fragment: HomePageFragment
) : () -> Unit {
	override fun invoke() {
		fragment.paging.refresh()
	}
}
