/*
 * Exposes a Flow of HTTP responses as a Flow of VipEntrance; every collection collects the
 * upstream through a new VipEntranceCollector.
 */
package app.lanravel.fumos.network.api.user

import model.VipEntrance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

/**
 * [VipEntranceFlow] Flow包装器：将[Response]转换为[VipEntrance]。
 * @see [ApiResponseParser]
 */
internal class VipEntranceFlow(
    private val upstream: Flow<Response>
) : Flow<VipEntrance> {
    override suspend fun collect(collector: FlowCollector<VipEntrance>) {
        upstream.collect(VipEntranceCollector(collector))
    }
}
