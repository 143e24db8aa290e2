/*
 * Converts each upstream HTTP response into a single Unit emission, forwarding it to the wrapped
 * collector supplied by the matching flow wrapper.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

/**
 * [UpdatePersonalReadOrientationCollector] Flow收集器：将[Response]转换为[Unit]。
 * @see [ApiResponseParser]
 */
internal class UpdatePersonalReadOrientationCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        // The decoded value is discarded, and Unit is emitted only when this call returns without
        // throwing.
        ApiResponseParser.instance.decodeEnvelope(value, Unit::class.java)
        collector.emit(Unit)
    }
}
