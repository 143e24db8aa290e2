/*
 * Turns each upstream HTTP response from the user update call into one Unit emission for the
 * collector it wraps.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

/**
 * [UpdateUserCollector] Flow 收集器：
 * 将 [Response] 转换为 [Unit]，表示更新用户信息操作成功。
 * @see [ApiResponseParser]
 */
internal class UpdateUserCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        // The decoded value is ignored; if this call throws, no Unit is emitted.
        ApiResponseParser.instance.decodeEnvelope(value, Unit::class.java)
        collector.emit(Unit)
    }
}
