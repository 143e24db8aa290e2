/*
 * Calls NotifyFragment.selectTabFromUri on each event, on the collecting coroutine; the event
 * itself carries no data.
 */
package app.lanravel.fumos.ui.notify

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each AppLink path event selects the tab the pending link names.
 */
class AppLinkCollector(private val fragment: NotifyFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.selectTabFromUri()
    }
}
