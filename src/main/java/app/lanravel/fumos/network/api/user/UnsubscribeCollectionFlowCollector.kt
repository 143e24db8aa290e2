/*
 * Extracts one collection entry per response: the parsed body string is read as a JSON object and
 * its collections array becomes CollectionInfo items.
 */
package app.lanravel.fumos.network.api.user

import com.alibaba.fastjson.JSON
import collection.Collection2 as CollectionInfo
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class UnsubscribeCollectionFlowCollector(
    private val collector: FlowCollector<CollectionInfo>,
    private val key: String
) : FlowCollector<Response> {
    override suspend fun emit(value: Response) = collector.emit(
        value = requireNotNull(
            (JSON.parseArray(
                JSON.parseObject(
                    ApiResponseParser.parseResponse(value, String::class.java)
                ).getString(
                    "collections"
                ),
                CollectionInfo::class.java
            ) ?: emptyList()).associateBy {
                // Entries are keyed by uuid, so the last duplicate wins; a missing array becomes
                // an empty list, and an absent key makes requireNotNull throw.
                it.uuid
            }[key]
        )
    )
}
