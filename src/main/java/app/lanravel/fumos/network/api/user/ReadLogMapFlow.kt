/*
 * Presents a response flow as a flow of LikeCollection pages. Nothing runs until collect, which
 * then feeds every upstream response through ReadLogMapCollector.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import collection.CollectionPage as LikeCollection
import okhttp3.Response

class ReadLogMapFlow(
    private val flow: Flow<Response>,
) : Flow<LikeCollection> {
    override suspend fun collect(collector: FlowCollector<LikeCollection>) {
        flow.collect(ReadLogMapCollector(collector))
    }
}
