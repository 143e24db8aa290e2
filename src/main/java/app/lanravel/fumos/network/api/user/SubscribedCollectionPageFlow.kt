/*
 * Adapts a flow of raw HTTP responses into a flow of parsed collection pages by wrapping each
 * downstream collector in SubscribedCollectionPageFlowCollector when collection starts.
 */
package app.lanravel.fumos.network.api.user

import collection.CollectionPage as LikeCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

class SubscribedCollectionPageFlow(
    private val flow: Flow<Response>
) : Flow<LikeCollection> {
    override suspend fun collect(
        collector: FlowCollector<LikeCollection>
    ) {
        flow.collect(
            collector = SubscribedCollectionPageFlowCollector(collector)
        )
    }
}
