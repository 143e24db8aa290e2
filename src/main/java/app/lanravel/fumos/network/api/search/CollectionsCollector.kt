/*
 * Lets a downstream SearchResult collector take raw OkHttp responses: each response is parsed by
 * ApiResponseParser into a SearchResult, then passed downstream.
 */
package app.lanravel.fumos.network.api.search

import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import search.SearchResult

class CollectionsCollector(
    private val collector: FlowCollector<SearchResult>
) : FlowCollector<okhttp3.Response> {

    override suspend fun emit(value: okhttp3.Response) {
        collector.emit(
            ApiResponseParser.instance
                .parseResponse(value, SearchResult::class.java)
        )
    }
}
