/*
 * Wraps a response flow as a ListItemModel flow; since collection runs through SettingsCollector,
 * every collected item also updates UserSession and emits the orientation event.
 */
package app.lanravel.fumos.network.api.user

import settings.ListItemModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.Response

class SettingsFlow(
    private val source: Flow<Response>,
) : Flow<ListItemModel> {
    override suspend fun collect(collector: FlowCollector<ListItemModel>) {
        source.collect(SettingsCollector(collector))
    }
}
