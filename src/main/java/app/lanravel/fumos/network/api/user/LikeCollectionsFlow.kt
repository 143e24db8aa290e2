/*
 * Presents a response flow as a flow of CollectionPage values, aliased LikeCollection, by wrapping
 * the caller's collector in a new LikeCollectionsCollector on each collect.
 */
package app.lanravel.fumos.network.api.user

import collection.CollectionPage as LikeCollection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.Response

class LikeCollectionsFlow(
    private val source: Flow<Response>,
) : Flow<LikeCollection> {
    override suspend fun collect(collector: FlowCollector<LikeCollection>) {
        source.collect(LikeCollectionsCollector(collector))
    }
}
