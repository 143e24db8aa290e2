/*
 * Exposes a Flow of HTTP responses as a Flow of UsersResponse; each collection collects the
 * upstream through a new UserCollector, which updates UserSession.
 */
package app.lanravel.fumos.network.api.user

import user.UserResponse as UsersResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

/**
 * [UserFlow] Flow包装器：将[Response]转换为[model.UsersResponse]。
 * @see [ApiResponseParser]
 */
internal class UserFlow(
    private val upstream: Flow<Response>
) : Flow<UsersResponse> {
    override suspend fun collect(collector: FlowCollector<UsersResponse>) {
        upstream.collect(UserCollector(collector))
    }
}
