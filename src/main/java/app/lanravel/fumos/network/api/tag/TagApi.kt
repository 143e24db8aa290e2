/*
 * Fetches the item pages under a tag and parses each response into an ItemPage. Both functions
 * follow the same path: they put the optional paging values into MultipartParams, build a GET
 * request with ApiClient, fetch it through SkyHttpClient, and map each emitted response through
 * ApiResponseParser.
 */
package app.lanravel.fumos.network.api.tag

import api.ApiClient
import download.SkyHttpClient
import app.feed.ItemPage
import app.http.MultipartParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser

object TagApi {
    /**
     * 获取标签下的合集列表
     */
    suspend fun collections(id: String, cursor: String?,count: Int?): Flow<ItemPage> {

        val params = MultipartParams().apply {
            // A null or empty cursor is left out, so the first page is requested; count is sent
            // whenever it is non-null, even zero.
            cursor?.let{if(cursor.isNotEmpty()) put("cursor",it)}
            count?.let{put("count",it)}
        }

        val request = ApiClient.request("/v1/tags/${id}/items").apply {
            this.params = params
        }.get()
        // Parsing happens only when the returned Flow is collected.
        return SkyHttpClient.fetch(request).map {
            ApiResponseParser.instance.parseResponse(it, ItemPage::class.java)
        }
    }

    /**
     * 获取固定标签下的合集列表
     */
    suspend fun quareRexCollections(cursor: String?,count: Int?): Flow<ItemPage> {

        val params = MultipartParams().apply {
            cursor?.let{if(cursor.isNotEmpty()) put("cursor",it)}
            count?.let{put("count",it)}
        }

        // Same request as collections, but the tag id is fixed in the path.
        val request = ApiClient.request("/v1/tags/a303075ca3af948cf2d079d122d2269c/items").apply {
            this.params = params
        }.get()
        return SkyHttpClient.fetch(request).map {
            ApiResponseParser.instance.parseResponse(it, ItemPage::class.java)
        }
    }

}
