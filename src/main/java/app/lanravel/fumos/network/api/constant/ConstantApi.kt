/*
 * Issues a GET to the constants endpoint and returns a flow in which each response is parsed into
 * a UserInfo.
 */
package app.lanravel.fumos.network.api.constant

import api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.UserInfo
import network.ApiResponseParser
import download.SkyHttpClient

object ConstantApi  {
    suspend fun fetchConstants(): Flow<UserInfo> {
        val request = ApiClient.request("/v1/constants").get()
        return SkyHttpClient.fetch(request).map {
            ApiResponseParser.instance.parseResponse(it, UserInfo::class.java)
        }
    }
}
