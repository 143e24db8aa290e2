/*
 * Builds a collections search request from a query and optional paging values, then passes it to
 * SkyHttpClient.fetch. The response flow is wrapped in CollectionsFlow, so each response is parsed
 * into a SearchResult when collected.
 */
package app.lanravel.fumos.network.api.search

import api.ApiClient
import download.SkyHttpClient
import app.http.MultipartParams
import kotlinx.coroutines.flow.Flow
import search.SearchResult

object SearchApi {

    suspend fun collections(
        query: String,
        cursor: String?,
        count: Int?
    ): Flow<SearchResult> {
        val params = MultipartParams().apply {
            put("q", query)
            // A null or empty cursor and a null count are left out of the params entirely, so only
            // the query is sent.
            if (!cursor.isNullOrEmpty()) {
                put("cursor", cursor)
            }
            if (count != null) {
                put("count", count)
            }
        }

        val request = ApiClient.request("/v1/search/collections").apply {
            this.params = params
        }.get()

        val okFlow = SkyHttpClient.fetch(request)
        return CollectionsFlow(okFlow)
    }
}
