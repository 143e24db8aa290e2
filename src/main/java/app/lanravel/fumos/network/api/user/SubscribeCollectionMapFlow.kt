/*
 * Lazily maps a response flow to the single Collection2 identified by collectionUuid. Each collect
 * passes that uuid into a new SubscribeCollectionMapCollector over the upstream.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import collection.Collection2
import okhttp3.Response

class SubscribeCollectionMapFlow(
    private val flow: Flow<Response>,
    private val collectionUuid: String,
) : Flow<Collection2> {
    override suspend fun collect(collector: FlowCollector<Collection2>) {
        flow.collect(SubscribeCollectionMapCollector(collector, collectionUuid))
    }
}
