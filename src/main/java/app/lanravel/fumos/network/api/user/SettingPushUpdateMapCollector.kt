/*
 * Runs each response through the envelope decoder and then emits Unit, so downstream sees only
 * success or the thrown error.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class SettingPushUpdateMapCollector(
    private val collector: FlowCollector<Unit>,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        // The decoded result is ignored. Only whether this call returns or throws matters.
        ApiResponseParser.instance
            .decodeEnvelope(value, Unit::class.java)
        collector.emit(Unit)
    }
}
