/*
 * Every emission, whatever its Int, runs the page's auto-refresh only if the fragment is resumed
 * at that moment; otherwise the event is dropped, not queued.
 */
package homepage

import app.lanravel.fumos.ui.home.page.HomePageFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * A refresh request on Home (its tab tapped again) reloads the page the user is looking at; the
 * other category pages, not resumed, stay as they are.
 */
class RefreshEventCollector(
	private val fragment: HomePageFragment
) : FlowCollector<Int> {
	override suspend fun emit(value: Int) {
		if (fragment.isResumed) {
			fragment.refreshHelper.autoRefresh()
		}
	}
}
