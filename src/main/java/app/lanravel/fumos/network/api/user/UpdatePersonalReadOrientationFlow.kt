/*
 * Exposes a Flow of HTTP responses as a Flow of Unit; each collect call collects the upstream
 * through a new UpdatePersonalReadOrientationCollector.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

/**
 * [UpdatePersonalReadOrientationFlow] Flow包装器：将[Response]转换为[Unit]。
 * @see [ApiResponseParser]
 */
internal class UpdatePersonalReadOrientationFlow(
    private val upstream: Flow<Response>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UpdatePersonalReadOrientationCollector(collector))
    }
}
