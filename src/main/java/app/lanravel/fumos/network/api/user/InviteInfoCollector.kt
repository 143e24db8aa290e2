/*
 * Adapts a collector of InviteInfo into a collector of raw HTTP responses: each response is parsed
 * into an InviteInfo and passed on downstream in arrival order.
 */
package app.lanravel.fumos.network.api.user

import invite.InviteInfo

import kotlinx.coroutines.flow.FlowCollector

import network.ApiResponseParser

import okhttp3.Response

class InviteInfoCollector(
    private val collector: FlowCollector<InviteInfo>,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        val invite = ApiResponseParser.instance.parseResponse(value, InviteInfo::class.java)
        collector.emit(invite)
    }
}
