/*
 * Wraps a flow of HTTP responses so that collecting it emits Unit per response through
 * UpdateBirthYearFlowCollector.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

class UpdateBirthYearFlow(private val flow: Flow<Response>) : Flow<Unit> {
    override suspend fun collect(
        collector: FlowCollector<Unit>
    ) {
        flow.collect(
            collector = UpdateBirthYearFlowCollector(collector)
        )
    }
}
