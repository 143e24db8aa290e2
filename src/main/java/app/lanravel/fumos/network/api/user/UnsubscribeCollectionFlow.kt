/*
 * Turns a flow of HTTP responses into a flow of collection info entries, handing the stored key to
 * UnsubscribeCollectionFlowCollector so each response selects that entry.
 */
package app.lanravel.fumos.network.api.user

import collection.Collection2 as CollectionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

class UnsubscribeCollectionFlow(
    private val flow: Flow<Response>,
    private val key: String
) : Flow<CollectionInfo> {
    override suspend fun collect(
        collector: FlowCollector<CollectionInfo>
    ) {
        flow.collect(
            collector = UnsubscribeCollectionFlowCollector(collector, key)
        )
    }
}
