/*
 * Exposes a Flow of HTTP responses as a Flow of Unit; every collection collects the upstream
 * through a new UpdateUserCollector.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

/**
 * [UpdateUserFlow] Flow包装器：
 * 将 [Response] 转换为 [Unit]，表示更新用户信息操作成功。
 * @see [ApiResponseParser]
 */
internal class UpdateUserFlow(
    private val upstream: Flow<Response>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UpdateUserCollector(collector))
    }
}
