/*
 * Adapts any upstream flow into a flow of nullable User, handing each value to
 * FetchSelfUserFlowCollector.
 */
package app.lanravel.fumos.ui.self

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import user.User

class FetchSelfUserFlow<T>(private val flow: Flow<T>) : Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
        flow.collect(FetchSelfUserFlowCollector(collector))
    }
}
