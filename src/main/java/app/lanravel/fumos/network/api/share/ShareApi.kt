/*
 * Fetches share info: the given string pairs are copied into request parameters for a GET to the
 * share info endpoint, and each response is parsed into a ShareInfo.
 */
package app.lanravel.fumos.network.api.share

import api.ApiClient
import download.SkyHttpClient
import app.http.MultipartParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser
import share.ShareInfo

object ShareApi {
    suspend fun info(map: Map<String, String>): Flow<ShareInfo> {
        val params = MultipartParams()
        // Each map entry becomes one parameter; an empty map adds none.
        map.forEach { (key, value) -> params.put(key, value) }
        val request = ApiClient.request("/v1/share/info")

        return SkyHttpClient.fetch(request.apply { this.params = params }
            .get()).map {
            ApiResponseParser.instance.parseResponse(it, ShareInfo::class.java)
        }
    }
}
