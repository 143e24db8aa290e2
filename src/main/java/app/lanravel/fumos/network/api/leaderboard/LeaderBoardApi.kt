/*
 * Builds a GET request for one category's hottest collections and returns a Flow that turns each
 * fetched response into a CollectionPage. The caller drives paging by passing an optional cursor
 * and count.
 */
package app.lanravel.fumos.network.api.leaderboard

import api.ApiClient
import collection.CollectionPage
import download.SkyHttpClient
import app.http.MultipartParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser

object LeaderBoardApi {

    /**
     * 获取热门收藏集合
     * @param categoryId 分类ID
     * @param cursor 分页游标
     * @param count 每页数量
     */
    suspend fun getHotCollections(
        categoryId: String,
        cursor: String?,
        count: Int?
    ): Flow<CollectionPage> {
        val params = MultipartParams()

        // A null or empty cursor is left out completely, so the request carries no cursor
        // parameter at all.
        if (!cursor.isNullOrEmpty()) {
            params.put("cursor", cursor)
        }

        // A null count is left out as well, rather than sent as a blank value.
        count?.let { 
            params.put("count", it)
        }

        // The params are set on the builder before get() builds the request that fetch receives.
        val requestBuilder = ApiClient.request("/v1/discovery/categories/$categoryId/hottest-collections")
        requestBuilder.params = params
        val request = requestBuilder.get()

        // Each fetched response is parsed into CollectionPage.
        return SkyHttpClient.fetch(request).map { response ->
            ApiResponseParser.parseResponse(response, CollectionPage::class.java)
        }
    }
}
