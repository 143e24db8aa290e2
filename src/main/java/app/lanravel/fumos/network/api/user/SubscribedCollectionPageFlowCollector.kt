/*
 * Parses each incoming response with ApiResponseParser.parseResponse into a collection page and
 * forwards it downstream, so each response yields one emitted page.
 */
package app.lanravel.fumos.network.api.user

import collection.CollectionPage as LikeCollection
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class SubscribedCollectionPageFlowCollector(
    private val collector: FlowCollector<LikeCollection>
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) = collector.emit(
        value = ApiResponseParser.parseResponse(value, LikeCollection::class.java)
    )
}
