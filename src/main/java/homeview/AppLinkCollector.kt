/*
 * Every Unit emission calls the fragment's handleOnceBundle; the collector keeps no state, so each
 * repeated emission calls it again.
 */
package homeview

import app.lanravel.fumos.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each app-link event (Home reached again with a pending link) switches to the tab the link names.
 */
class AppLinkCollector(private val fragment: HomeFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.handleOnceBundle()
    }
}
