package app.lanravel.fumos.network.api.constant

import h3.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import m2.UserInfo
import network.ApiResponseParser
import download.SkyHttpClient

object ConstantApi  {
    suspend fun android(): Flow<UserInfo> {
        val request = ApiClient.apiClient.newRequest("/v1/constants").get()
        // Each response the fetch flow emits is parsed into one UserInfo.
        return SkyHttpClient.fetch(request).map {
            ApiResponseParser.instance.parseResponse(it, UserInfo::class.java)
        }
    }
}
