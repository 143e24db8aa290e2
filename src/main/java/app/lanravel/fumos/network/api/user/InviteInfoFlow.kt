/*
 * Exposes a response flow as a flow of InviteInfo, routing each collect call through a new
 * InviteInfoCollector, so parsing happens only during collection.
 */
package app.lanravel.fumos.network.api.user

import invite.InviteInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.Response

class InviteInfoFlow(
    private val source: Flow<Response>,
) : Flow<InviteInfo> {
    override suspend fun collect(collector: FlowCollector<InviteInfo>) {
        source.collect(InviteInfoCollector(collector))
    }
}
