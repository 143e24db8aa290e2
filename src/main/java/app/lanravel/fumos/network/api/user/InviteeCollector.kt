/*
 * Turns each response into a plain signal: the decodeEnvelope result is discarded, and Unit is
 * emitted only if that call returns without throwing.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector

import network.ApiResponseParser

import okhttp3.Response

class InviteeCollector(
    private val collector: FlowCollector<Unit>,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        ApiResponseParser.instance.decodeEnvelope(value, Unit::class.java)
        collector.emit(Unit)
    }
}
