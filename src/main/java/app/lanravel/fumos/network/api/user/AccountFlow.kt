/*
 * Turns each HTTP response from the wrapped flow into a UserResponse and emits one item per
 * response, in arrival order. Nothing runs until a collector subscribes, and each collect
 * re-collects the source.
 */
package app.lanravel.fumos.network.api.user

import user.UserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class AccountFlow(
    private val source: Flow<Response>
) : Flow<UserResponse> {
    override suspend fun collect(collector: FlowCollector<UserResponse>) {
        source.collect(
            object : FlowCollector<Response> {
                override suspend fun emit(value: Response) {
                    // The shared parser instance is looked up again for every response instead of
                    // being kept in a field.
                    val parser = ApiResponseParser.instance
                    val response = parser.parseResponse(value, UserResponse::class.java)
                    collector.emit(response)
                }
            }
        )
    }
}
