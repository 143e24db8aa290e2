/*
 * Adapts a response flow into a Unit flow. Each collect builds a SettingPushUpdateMapCollector
 * around the downstream collector.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

class SettingPushUpdateMapFlow(
    private val flow: Flow<Response>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(SettingPushUpdateMapCollector(collector))
    }
}
