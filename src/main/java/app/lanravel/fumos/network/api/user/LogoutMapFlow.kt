/*
 * Wraps a response flow so that each collect sends every upstream response through
 * LogoutMapCollector, giving one Unit per response.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

class LogoutMapFlow(
    private val flow: Flow<Response>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(LogoutMapCollector(collector))
    }
}
