/*
 * Parses each response into a CollectionPage and forwards it downstream unchanged; CollectionPage
 * is imported here under the alias LikeCollection.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector
import collection.CollectionPage as LikeCollection
import network.ApiResponseParser
import okhttp3.Response

class ReadLogMapCollector(
    private val collector: FlowCollector<LikeCollection>,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        // Any exception from parsing ends collection before emit is reached, so no partial page is
        // forwarded.
        val result = ApiResponseParser.instance
            .parseResponse(value, LikeCollection::class.java)
        collector.emit(result)
    }
}
