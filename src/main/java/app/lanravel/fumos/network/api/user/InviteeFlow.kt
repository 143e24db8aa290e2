/*
 * Exposes a response flow as a Unit flow, passing the source through a new InviteeCollector on
 * every collect call.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.Response

class InviteeFlow(
    private val source: Flow<Response>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(InviteeCollector(collector))
    }
}
