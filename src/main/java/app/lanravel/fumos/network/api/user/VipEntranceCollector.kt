/*
 * Parses each upstream HTTP response into a VipEntrance and passes that object to the collector it
 * wraps.
 */
package app.lanravel.fumos.network.api.user

import model.VipEntrance
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

/**
 * [VipEntranceCollector] Flow收集器：将[Response]转换为[VipEntrance]。
 * @see [ApiResponseParser]
 */
internal class VipEntranceCollector(
    private val collector: FlowCollector<VipEntrance>
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        // If parsing throws, nothing is emitted for this response.
        val entrance = ApiResponseParser.instance.parseResponse(value, VipEntrance::class.java)
        collector.emit(entrance)
    }
}
