/*
 * Reads discovery data over GET: the full category list, or the tags of one category. Both calls
 * return a flow whose responses are parsed into the matching model type.
 */
package app.lanravel.fumos.network.api.discovery

import model.CacheResponse
import api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser
import p2.CategoryTag
import download.SkyHttpClient

object DiscoveryApi  {

    suspend fun fetchCategories(): Flow<CacheResponse> {
        val request = ApiClient.request("/v1/discovery/categories").get()
        return SkyHttpClient.fetch(request).map { response ->
            ApiResponseParser.instance.parseResponse(response, CacheResponse::class.java)
        }
    }

    suspend fun getCategoryTags(categoryId: String): Flow<CategoryTag> {
        // The id is joined into the path as it stands, so id 42 gives
        // /v1/discovery/categories/42/tags.
        val request = ApiClient.request("/v1/discovery/categories/" + categoryId + "/tags").get()
        return SkyHttpClient.fetch(request).map { response ->
            ApiResponseParser.instance.parseResponse(response, CategoryTag::class.java)
        }
    }
}
