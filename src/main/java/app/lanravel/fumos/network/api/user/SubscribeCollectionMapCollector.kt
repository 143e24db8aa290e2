/*
 * Reads each response body as a JSON string, decodes its collections array into Collection2 items,
 * and emits only the item whose uuid matches collectionUuid.
 */
package app.lanravel.fumos.network.api.user

import kotlinx.coroutines.flow.FlowCollector
import collection.Collection2
import network.ApiResponseParser
import okhttp3.Response

class SubscribeCollectionMapCollector(
    private val collector: FlowCollector<Collection2>,
    private val collectionUuid: String,
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) {
        val body = ApiResponseParser.instance
            .parseResponse(value, String::class.java)
        // A null result from parseArray, such as when the collections key is missing, becomes an
        // empty list.
        val list = com.alibaba.fastjson.JSON.parseArray(
            com.alibaba.fastjson.JSON.parseObject(body)
                .getString("collections"),
            Collection2::class.java,
        ) ?: emptyList()
        // If two items share a uuid, associateBy keeps the last one. If nothing matches, the code
        // throws, so the flow fails instead of emitting.
        val result = list.associateBy { it.uuid }[collectionUuid]
            ?: throw IllegalArgumentException("Required value was null.")
        collector.emit(result)
    }
}
