/*
 * Each function builds a GET request on an index path with ApiClient, passes it to
 * SkyHttpClient.fetch, and maps every response the returned flow emits into a typed model through
 * ApiResponseParser. The functions share no state, so they can be called in any order.
 */
package app.lanravel.fumos.network.api.index

import model.CacheResponse
import api.ApiClient
import kotlinx.coroutines.flow.map
import network.ApiResponseParser
import download.SkyHttpClient
import app.feed.ItemPage
import app.http.MultipartParams

object IndexApi {

    suspend fun indexCategories() = SkyHttpClient.fetch(
        ApiClient
            .request("/v1/index/categories")
            .get()
    ).map { response -> ApiResponseParser.parseResponse(response, CacheResponse::class.java) }

    /**
     * categoryId goes straight into the path, and cursor picks which page of items to load.
     */
    suspend fun indexCategoryPage(categoryId: String, cursor: String?) = SkyHttpClient.fetch(
        ApiClient
            .request("/v1/index/categories/$categoryId/items")
            .apply {
                params = MultipartParams().apply {
                    // A null or empty cursor adds no cursor parameter at all, so passing "" and
                    // passing null build the same request.
                    if (!cursor.isNullOrEmpty()) {
                        put("cursor", cursor)
                    }
                }
            }
            .get()
    ).map { response -> ApiResponseParser.parseResponse(response, ItemPage::class.java) }

    @Deprecated("淘汰不用啦")
    suspend fun indexPage() = SkyHttpClient.fetch(
        ApiClient
            .request("/v1/index/items")
            .apply {
                params = MultipartParams()
            }
            .get()
    ).map { response -> ApiResponseParser.parseResponse(response, ItemPage::class.java) }
}
