/*
 * Turns each response into an Int by reading the body as a string and taking the updated_count
 * field from its JSON object.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class NotifyUpdatedCountMapCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        val body = ApiResponseParser.instance
            .parseResponse(value, String::class.java)
        // fastjson's getIntValue returns 0 when the key is absent, so a missing count is emitted
        // as 0 rather than failing.
        collector.emit(com.alibaba.fastjson.JSON.parseObject(body).getIntValue("updated_count"))
    }
}
