/*
 * Maps a response flow to counts lazily: each collect wraps the downstream collector in
 * NotifyUpdatedCountMapCollector and then collects the upstream.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

class NotifyUpdatedCountMapFlow(
    private val flow: Flow<Response>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(NotifyUpdatedCountMapCollector(collector))
    }
}
